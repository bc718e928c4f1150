package com.belriria.student

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.robolectric.Robolectric

/**
 * Base of the tests that start the app. The host creates the manifest's Application anew for each
 * test in one process, and the Application initialises WorkManager, a process-wide singleton: each
 * test drops it again, as a new process would. A device creates the manifest's content providers
 * before the Application; the host only when one is first asked for, so Firebase's is created here.
 */
abstract class AppTest {
    init {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    @After
    fun dropWorkManager() {
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }
}
