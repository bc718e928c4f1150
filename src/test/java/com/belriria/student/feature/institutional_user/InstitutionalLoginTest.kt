package com.belriria.student.feature.institutional_user

import android.Manifest
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J6 from the launcher: the DKT login through the DKT identity provider (the stand-in backend,
 * over HTTPS as AppAuth asks), the change from a B2C profile to the DKT one and the cancel of its
 * subscription.
 */
@RunWith(RobolectricTestRunner::class)
class InstitutionalLoginTest : OnboardingTest(secure = true) {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    init {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        installBrowser()
    }

    @Test
    fun theKretaButtonLogsTheStudentInWithDkt() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.kreta_button).performClick()
        assertEquals(302, signInAtDkt(activity, "username=dani.diak&password=dkt-5001-pass"))
        idleUntil { activity.current() is OnboardingItemContainerFragment }

        val user = runBlocking { users.getCurrentUser() }
        assertTrue(user.isDktMember)
        assertEquals("Dani Diak", user.fullName)
    }

    @Test
    fun aParentAccountIsRefused() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.kreta_button).performClick()
        signInAtDkt(activity, "username=peter.szulo&password=dkt-9001-pass")
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains(application.getString(R.string.error_dkt_parent_login_description)))
        assertEquals(0L, runBlocking { users.getCurrentUser() }.id)
    }
}
