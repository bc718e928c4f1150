/*
 * Checks what the Application does on start in the host: it is the manifest's class, has an
 * Android injector, leaves the night mode on follow-system, and has initialised WorkManager with
 * its own worker factory.
 */
package com.belriria.student.architecture

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.impl.WorkManagerImpl
import com.belriria.student.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest's Application injects itself from the component and sets up the app. */
@RunWith(RobolectricTestRunner::class)
class BelririaApplicationTest : AppTest() {

    @Test
    fun startInjectsTheApplicationAndSetsUpUiModeAndWorkManager() {
        val application = RuntimeEnvironment.getApplication()

        assertTrue(application is BelririaApplication)
        application as BelririaApplication
        assertNotNull(application.androidInjector())
        // No mode was chosen yet, so the app follows the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // WorkManager has no automatic initializer here: the Application set it up with its own
        // injected worker factory.
        assertSame(application.workerFactory, WorkManagerImpl.getInstance(application).configuration.workerFactory)
    }
}
