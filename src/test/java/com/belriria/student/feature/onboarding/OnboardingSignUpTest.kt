/*
 * Runs each way a new user signs up from the launcher and checks what the users repository holds
 * afterwards. Every flow starts with startLauncher, reaches the terms sheet through the Continue
 * button or the login methods sheet, calls acceptAllTerms and waits for the screen the result
 * leads to: the items container on success, and the info screen or a dialog on a refusal. Google
 * and Facebook are answered by handing the activity started for a result a prepared result intent.
 * The device id set by one test and the session stored by another decide what the next screen must
 * be.
 */
package com.belriria.student.feature.onboarding

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.injection.AppComponentImpl
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.info.InfoFragment
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment
import com.belriria.student.model.user.CouponType
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: a new user signs up with a trial, Google or Facebook and the session is
 * stored, so a restart goes on as logged in; the server's refusals lead where the code sends them.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignUpTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val component = application.applicationInjector() as AppComponentImpl
    private val users = AppComponentImpl.getUserRepositoryProvider(component).get()

    init {
        // The user allows notifications when the app asks before the login.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun aTrialAfterTheTermsStoresTheSessionAndARestartGoesOnAsLoggedIn() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        idleUntil { activity.current() is OnboardingItemContainerFragment }

        // Read only after the container appears, once the signup result has been stored.
        val user = runBlocking { users.getCurrentUser() }
        // The server's user replaced the device's user of before the login, with the consents given.
        assertNotEquals(0L, user.id)
        assertTrue(user.isTermsAndConditionsAccepted && user.isMarketingConsentAccepted && user.isAnalyticalConsentAccepted)
        // The app settings repository must hold the same token as the stored user, so both were
        // written by the signup.
        assertEquals(user.token, runBlocking { AppComponentImpl.getAppSettingsRepositoryImplProvider(component).get().getAuthToken() })

        activity.finish()
        // A fresh launcher built after finish must go straight to the items container, which shows
        // the session lasted past the restart.
        val restarted = startLauncher()
        idleUntil { restarted.current() is OnboardingItemContainerFragment }
        assertTrue(restarted.current() is OnboardingItemContainerFragment)
    }

    @Test
    fun aTrialOnADeviceOfAProAccountShowsTheAlreadyProInfoAndStoresNoSession() {
        // Set before the launcher starts, so the trial is requested with this device id; the test
        // expects the already-Pro info for it.
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "device-anna-phone")
        val activity = startLauncher()
        activity.findViewById<View>(R.id.continue_button).performClick()
        acceptAllTerms(activity)
        idleUntil { activity.current() is InfoFragment }

        val texts = texts((activity.current() as InfoFragment).requireView())
        assertTrue(texts.toString(), texts.any { it.startsWith("This device already belongs to a Pro account.") })
        // Id 0 is the device's user from before the login, so no session was stored.
        assertEquals(0L, runBlocking { users.getCurrentUser() }.id)
    }

    @Test
    fun aRefusedPromotionCodeIsShownAndRetryingAsksForACodeThatStartsTheTrialWithIt() {
        val activity = startLauncher()
        // The code screen hands the welcome screen the code the user typed.
        activity.current()!!.parentFragmentManager
            .setFragmentResult("PROMOTION_CODE_REQUEST_KEY", bundleOf("PROMOTION_CODE" to "SUMMER2020"))
        // With the code already handed over, accepting the terms sends the trial with it; this
        // code is refused, and a dialog shows the reason.
        acceptAllTerms(activity)
        // The safe cast skips any latest dialog that is not an AlertDialog, and the wait lasts
        // until one is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("This promotion code has expired."))
        // The positive button is the retry, which must open the code entry screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.current() is PromotionCodeFragment }

        val codeScreen = activity.current()!!.requireView()
        // The EditText sits inside the input_field view, so it is looked up through that view.
        codeScreen.findViewById<View>(R.id.input_field).findViewById<EditText>(R.id.input).setText("FREEPRO")
        // The label is read from resources, so the tap matches the button's text in the current
        // locale.
        tap(codeScreen, application.getString(R.string.promotion_code_redeem))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // A PRO coupon opens the shop's pro welcome.
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val user = runBlocking { users.getCurrentUser() }
        assertTrue(user.isPro)
        // The coupon on the stored promotion code must be of type PRO, the one that opened the
        // shop.
        assertEquals(CouponType.PRO, user.promotionCode!!.coupon!!.type)
    }

    @Test
    fun signingUpWithGoogleFromTheLoginMethodsStoresTheGoogleUser() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.login_options_button).performClick()
        idleUntil { (activity.current() as? ThirdPartyLoginFragment)?.view?.let { texts(it).size > 1 } == true }
        tap(activity.current()!!.requireView(), "Continue with Google")
        acceptAllTerms(activity)
        // Google sign-in is started for a result, so the wait polls the for-result queue.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // Google's sign-in screen answers with the account the user picked.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The chosen account is wrapped as a GoogleSignInAccount and returned under the
        // googleSignInAccount extra.
        val account = GoogleSignInAccount.fromAccount(Account("ben@example.com", "com.google"))
        // receiveResult delivers the intent to the activity as if the sign-in screen had returned
        // it with RESULT_OK.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idleUntil { activity.current() is OnboardingItemContainerFragment }

        assertNotNull(runBlocking { users.getCurrentUser() }.googleId)
    }

    @Test
    fun signingUpWithFacebookFromTheLoginMethodsStoresTheFacebookUser() {
        val activity = startLauncher()
        activity.findViewById<View>(R.id.login_options_button).performClick()
        idleUntil { (activity.current() as? ThirdPartyLoginFragment)?.view?.let { texts(it).size > 1 } == true }
        tap(activity.current()!!.requireView(), "Continue with Facebook")
        acceptAllTerms(activity)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // Facebook's login screen answers with the user's access token.
        val login = shadowOf(activity).nextStartedActivityForResult
        // The token goes under LoginManager.EXTRA_ACCESS_TOKEN in the result intent.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "facebook-token-carl"))
        idleUntil { activity.current() is OnboardingItemContainerFragment }

        // A non-null facebookId shows that the stored user came from the Facebook signup.
        assertNotNull(runBlocking { users.getCurrentUser() }.facebookId)
    }
}
