/*
 * Runs the shop's purchase flows end to end against a local backend and the billing client's test
 * controls. openShop logs the trial user in, waits for the launcher to move on to the dashboard,
 * then starts ShopActivity from the intent the app's navigation helper sends; current reads the
 * top fragment of its navigation host. awaitTexts, openProducts and settle wait on the main
 * looper, either for a condition or for a fixed stretch. Each test sets the billing answer before
 * the tap that starts the purchase, then checks the screen reached and whether the stored user has
 * Pro.
 */
package com.belriria.student.feature.billing

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.injection.AppComponentImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.discount_success.NorriRioFragment
import com.belriria.student.feature.billing.family_product_info.FamilyProductInfoFragment
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.billing.price_communication.BrabeDexFragment
import com.belriria.student.feature.billing.pro_welcome.BranoLorFragment
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.billing.store_error.StoreErrorFragment
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.onboarding.OnboardingTest
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * The seeded trial user (no Pro) meets the sales screen of a locked lesson, goes on to the
 * shop's products and buys one through the Play billing stand-in, which answers unpaid unless the
 * test paid; a paid purchase is verified by the backend and welcomes the new Pro user, a pending
 * one when the verify-pending-purchase worker runs. A DISCOUNT coupon opens the discount success.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    /**
     * The user repository from the app's component, the same one the app uses, so a login here is
     * what the launcher finds.
     */
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    /** Logs the trial user in, starts the app and opens the shop on [destination] as the app does. */
    private fun openShop(destination: ShopActivityStartDestination): ShopActivity {
        runBlocking {
            // Logging in before the launcher starts sends it straight to the dashboard, which the
            // assertion below confirms.
            users.login(
                automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
        }
        val launcher = startLauncher()
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // Reading nextStartedActivity takes the dashboard's intent off the queue, so the call
        // after openShop gets the shop's intent.
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        NavigationHelper.openShop(launcher, destination)
        // setup takes the activity through create, start and resume, so its navigation host has
        // shown its first screen.
        return Robolectric.buildActivity(ShopActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    private fun ShopActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    private fun ShopActivity.awaitTexts(vararg expected: String): View {
        // Waits until the top fragment's view holds all the texts; if the wait ran out, the
        // assertion after it fails with both the wanted and the found texts.
        idleUntil { current()?.view?.let { view -> texts(view).containsAll(expected.toList()) } == true }
        val view = current()!!.requireView()
        assertTrue("${expected.toList()} in ${texts(view)}", texts(view).containsAll(expected.toList()))
        return view
    }

    /** From the locked lesson's sales offer to the shop's products with their store prices. */
    private fun ShopActivity.openProducts(): View {
        idleUntil { current() is SalesFragment }
        // The offer is checked before Get Pro is tapped, so a wrong sales screen fails here and
        // not later on the shop.
        tap(awaitTexts("This lesson is for Pro", "7 days free"), "Get Pro")
        idleUntil { current() is ShopFragment }
        return awaitTexts("Belriria Pro monthly", "4.99 EUR", "Belriria Pro yearly", "39.99 EUR", "Starts with a 7-day free trial")
    }

    /** Lets the store's answer and the requests after it come in. */
    private fun settle() = repeat(40) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /**
     * Reads the stored user, so Pro is checked where the app keeps it and not on a screen.
     */
    private fun isPro() = runBlocking { users.getCurrentUser().isPro }

    @Test
    fun unpaidNothingUnlocksAndAPaidPurchaseVerifiedWelcomesTheProUser() {
        val shop = openShop(ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
        val products = shop.openProducts()

        // The store's purchase screen ends unpaid: the shop stays, the user gets no Pro.
        tap(products, "Belriria Pro yearly")
        // An unpaid answer changes nothing on screen, so a fixed settle is used instead of a
        // condition.
        settle()
        assertTrue(shop.current() is ShopFragment)
        assertFalse(isPro())

        // The trial question, under the products, explains the trial.
        (shop.current() as ShopFragment).binding.shopRecyclerView.scrollToPosition(3)
        tap(shop.awaitTexts("How does the free trial work?"), "How does the free trial work?")
        idleUntil { shop.current() is TrialExplainerFragment }
        val toolbar = shop.awaitTexts("How your free trial works").findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idleUntil { shop.current() is ShopFragment }

        // Paid in the store: the backend verifies the purchase and the new Pro user is welcomed.
        BillingClient.setPurchase("belriria.pro.yearly", Purchase.PurchaseState.PURCHASED)
        tap(shop.awaitTexts("Belriria Pro yearly"), "Belriria Pro yearly")
        idleUntil { shop.current() is BranoLorFragment }
        shop.awaitTexts("Welcome to Belriria Pro!")
        assertTrue(isPro())
    }

    @Test
    fun aStoreThatCannotBeReachedShowsTheStoreError() {
        // Set before openShop, so the shop's first connection attempt already gets
        // BILLING_UNAVAILABLE.
        BillingClient.setConnectionResponse(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        val shop = openShop(ShopActivityStartDestination.Shop)
        idleUntil { shop.current() is StoreErrorFragment }
        shop.awaitTexts("The store is not available")
    }

    @Test
    fun aPriceShowsItsSavingsAndTheFamilyProductIsExplainedBeforeItIsBought() {
        val shop = openShop(ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
        val products = shop.openProducts()

        // The yearly price opens what the year saves, from the backend's price details.
        tap(products, "39.99 EUR")
        idleUntil { shop.current() is BrabeDexFragment }
        shop.awaitTexts("39.99 EUR for 12 months: you save 33%").findViewById<View>(R.id.close_button).performClick()
        idleUntil { shop.current() is ShopFragment }

        // The family product is explained first; closing the explanation buys it, paid here.
        BillingClient.setPurchase("belriria.pro.family", Purchase.PurchaseState.PURCHASED)
        (shop.current() as ShopFragment).binding.shopRecyclerView.scrollToPosition(2)
        tap(shop.awaitTexts("Belriria Pro family"), "Belriria Pro family")
        idleUntil { shop.current() is FamilyProductInfoFragment }
        shop.awaitTexts("Belriria Pro Family")
        (shop.current() as FamilyProductInfoFragment).dismiss()
        idleUntil { shop.current() is BranoLorFragment }
        assertTrue(isPro())
    }

    @Test
    fun aDiscountCouponShowsTheDiscountAndContinuingGoesOnWithTheOnboarding() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launcher = startLauncher()
        // The code screen hands the welcome screen the code the user typed.
        launcher.current()!!.parentFragmentManager.setFragmentResult("PROMOTION_CODE_REQUEST_KEY", bundleOf("PROMOTION_CODE" to "HALFPRICE"))
        acceptAllTerms(launcher)
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        // Accepting the terms with a code starts the shop instead of the dashboard, and its intent
        // is taken from the launcher's queue.
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        idleUntil { shop.current() is NorriRioFragment }
        tap(shop.awaitTexts("Your discount is unlocked!", "Discount"), "Continue")
        // Continue finishes the shop and hands back to the onboarding that started it.
        idleUntil { shop.isFinishing }
        assertTrue(shop.isFinishing)
    }

    @Test
    fun aPendingPurchaseUnlocksProOnlyOnceTheWorkerHasItVerified() {
        val shop = openShop(ShopActivityStartDestination.Shop)
        // A pending answer grants nothing at the tap, so Pro must still be missing after the
        // settle below.
        BillingClient.setPurchase("belriria.pro.yearly", Purchase.PurchaseState.PENDING)
        tap(shop.awaitTexts("Belriria Pro yearly"), "Belriria Pro yearly")
        settle()
        assertFalse(isPro())

        // The purchase enqueued the worker once, which the app's worker factory builds; run, it
        // has the server verify the purchase.
        val workManager = WorkManager.getInstance(application)
        // The unique work is named after the worker class, and single fails the test unless
        // exactly one entry exists, so a second enqueue would show.
        val work = workManager.getWorkInfosForUniqueWork(VerifyPendingPurchaseWorker::class.java.name).get().single()
        // The device's network is up and validated, which the host tells only when asked to.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // The wait ends on any finished state, so a failed or cancelled run also ends it and the
        // next line reports which.
        idleUntil { workManager.getWorkInfoById(work.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        assertTrue(isPro())
    }

    @Test
    fun aPurchaseTheBackendRefusesUnlocksNothing() {
        val shop = openShop(ShopActivityStartDestination.Shop)
        // The store's purchase was verified for another account before (see the backend's data).
        BillingClient.setPurchase("belriria.pro.monthly", Purchase.PurchaseState.PURCHASED)
        tap(shop.awaitTexts("Belriria Pro monthly"), "Belriria Pro monthly")
        // The refusal comes back as an alert dialog, not a new screen, so the wait watches the
        // latest dialog.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's texts are read from its window's decor view, and the message lists them if
        // the check fails.
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains("This purchase belongs to another account."))
        assertTrue(shop.current() is ShopFragment)
        assertFalse(isPro())
    }
}
