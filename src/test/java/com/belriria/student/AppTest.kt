package com.belriria.student

import androidx.work.impl.WorkManagerImpl
import org.junit.After

/**
 * Base of the tests that start the app. The host creates the manifest's Application anew for each
 * test in one process, and the Application initialises WorkManager, a process-wide singleton: each
 * test drops it again, as a new process would.
 */
abstract class AppTest {
    @After
    fun dropWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
