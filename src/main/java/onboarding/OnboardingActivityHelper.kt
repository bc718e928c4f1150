/*
 * Creates the intents the onboarding screen uses to open the dashboard or the shop, and the intent
 * that returns to it after a DKT login. Only createDktRedirectResumeIntent writes the private
 * resume flag, and isDktRedirectResumed reads it back. Because CLEAR_TOP and SINGLE_TOP are set
 * together, an onboarding activity already in the task is reused: it receives the intent as a new
 * intent instead of being created again.
 */
package onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.OnboardingActivity
import shop.ShopArgs

/**
 * Builds the intents the onboarding screen leaves and comes back through.
 */
class OnboardingActivityHelper {

    /**
     * The dashboard on its first tab. It reads its navigation arguments from the extras, so the
     * intent carries an empty set of them: no initial route.
     */
    fun createDashboardIntent(context: Context): Intent =
        Intent(context, DashboardActivity::class.java).putExtras(bundleOf())

    /**
     * The shop in onboarding mode, opened on [startDestination]; when the user is done there the
     * shop sends the onboarding forward again, so the onboarding screen stays under it.
     */
    fun createShopIntent(context: Context, startDestination: ShopActivityStartDestination): Intent =
        Intent(context, ShopActivity::class.java).putExtras(ShopArgs(startDestination, ShopActivityMode.ONBOARDING).toBundle())

    /**
     * The way back to the onboarding screen after another screen finished the DKT login: the
     * onboarding screen under it gets the same deep link again, marked so that its DKT redirect
     * resumes without a second login.
     */
    fun createDktRedirectResumeIntent(activity: Activity): Intent =
        Intent(activity, OnboardingActivity::class.java)
            .setData(activity.intent.data)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra(DKT_REDIRECT_RESUMED, true)

    /**
     * Returns false when the extra is absent, for example on a launch that was not built by
     * createDktRedirectResumeIntent.
     */
    fun isDktRedirectResumed(intent: Intent): Boolean = intent.getBooleanExtra(DKT_REDIRECT_RESUMED, false)

    private companion object {
        // Private, so only this class writes and reads the extra, and the two methods can't drift
        // to different keys.
        const val DKT_REDIRECT_RESUMED = "DKT_REDIRECT_RESUMED"
    }
}
