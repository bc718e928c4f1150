/*
 * Starts other screens from any Activity. Each method builds an explicit intent with the target's
 * arguments packed into extras, or an ACTION_VIEW intent on a Play Store address, and calls
 * startActivity right away. Nothing is kept between calls, so the methods can be used in any
 * order.
 */
package navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.auth.InstitutionalUserActivityArgs
import app.lesson3.LessonActivityArgs
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.institutional_user.InstitutionalUserActivity
import com.belriria.student.feature.institutional_user.InstitutionalUserActivityMode
import com.belriria.student.feature.web_view.WebViewActivity
import shop.ShopArgs

/**
 * Starts the screens that live in activities of their own, and the Play Store pages, from any
 * screen.
 */
object NavigationHelper {

    /**
     * The institutional user screen in [mode]. [navigationIntent], when given, is the screen that
     * is started once the DKT login there has finished.
     */
    fun startInstitutionalUser(activity: Activity, navigationIntent: Intent?, mode: InstitutionalUserActivityMode) {
        // The arguments bundle goes in first, and the follow-up intent is added under
        // NAVIGATION_INTENT; a null navigationIntent is put as a null extra.
        activity.startActivity(
            Intent(activity, InstitutionalUserActivity::class.java)
                .putExtras(InstitutionalUserActivityArgs(mode).toBundle())
                .putExtra(NAVIGATION_INTENT, navigationIntent)
        )
    }

    /**
     * Opens the shop on startDestination; mode defaults to DASHBOARD, so callers outside the
     * onboarding can leave it out.
     */
    fun openShop(
        activity: Activity,
        startDestination: ShopActivityStartDestination,
        mode: ShopActivityMode = ShopActivityMode.DASHBOARD
    ) {
        activity.startActivity(
            Intent(activity, ShopActivity::class.java)
                .putExtras(ShopArgs(startDestination, mode).toBundle())
        )
    }

    /**
     * Starts the lesson activity with lessonArguments wrapped in the bundle of LessonActivityArgs.
     */
    fun openLesson(activity: Activity, lessonArguments: LessonArguments) {
        activity.startActivity(
            Intent(activity, LessonActivity::class.java).putExtras(LessonActivityArgs(lessonArguments).toBundle())
        )
    }

    /**
     * Belriria Classroom; with [joinParams], on the join screen filled in from them.
     */
    fun openClassroom(activity: Activity, joinParams: ClassroomJoinParams? = null) {
        // joinParams defaults to null, which puts a null extra under CLASSROOM_JOIN_PARAMS;
        // ClassroomActivityNavigator then reads no parameters and stays on the class list.
        activity.startActivity(
            Intent(activity, ClassroomActivity::class.java).putExtra(ClassroomActivity.CLASSROOM_JOIN_PARAMS, joinParams)
        )
    }

    /**
     * The in-app browser on [url], titled [title] when one is given.
     */
    fun openWebView(activity: Activity, url: String, title: String?) {
        // The extras are keyed by the plain strings url and title; a null title is put as a null
        // extra.
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }

    /**
     * The app's store page, in the Play Store app or, without it, in the browser.
     */
    fun openPlayStore(activity: Activity) {
        val packageName = activity.packageName
        // Tries the market scheme first; when no installed app handles it, startActivity throws
        // ActivityNotFoundException and the web page opens instead.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            openPlayStorePage(activity)
        }
    }

    /**
     * The app's store page on the web.
     */
    fun openPlayStorePage(activity: Activity) {
        // This is the fallback of openPlayStore, and it relies on some app, usually a browser,
        // handling the https address.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
        )
    }

    /**
     * The user's Play subscriptions, on the one for [sku] when given.
     */
    fun openPlayStoreSubscriptions(activity: Activity, sku: String?) {
        // Without a sku, the general subscriptions page opens. With one, the address adds it and
        // this app's package: for example, sku monthly gives subscriptions?sku=monthly&package=
        // followed by the package name.
        val url = if (sku == null) "https://play.google.com/store/account/subscriptions"
        else "https://play.google.com/store/account/subscriptions?sku=$sku&package=${activity.packageName}"
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The extra that carries the intent to start after the institutional user screen.
     */
    const val NAVIGATION_INTENT = "navigationIntent"
}
