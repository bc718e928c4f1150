package com.belriria.student.feature.billing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.injection.AppComponentImpl
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.application.xeropan.R
import com.belriria.student.architecture.BelririaApplication
import com.belriria.student.feature.billing.parent.ShopActivity
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * J26: the seeded trial user (no Pro) meets the sales screen of a locked lesson, goes on to the
 * shop's products and buys one through the Play billing stand-in, which answers unpaid unless the
 * test paid; a paid purchase is verified by the backend and welcomes the new Pro user.
 */
@RunWith(RobolectricTestRunner::class)
class ShopTest : OnboardingTest() {

    private val application = RuntimeEnvironment.getApplication() as BelririaApplication
    private val users = AppComponentImpl.getUserRepositoryProvider(application.applicationInjector() as AppComponentImpl).get()

    /** Logs the trial user in, starts the app and opens the shop on [destination] as the app does. */
    private fun openShop(destination: ShopActivityStartDestination): ShopActivity {
        runBlocking {
            users.login(
                automatic = false, providerToken = null, provider = AuthenticationProvider.TRIAL, androidId = "device-trial-1",
                currentLanguageCode = "en", updateKey = false, hasPlacementTest = false, hasSubscription = false,
                premium = false, email = null,
            ).first()
        }
        val launcher = startLauncher()
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        NavigationHelper.openShop(launcher, destination)
        return Robolectric.buildActivity(ShopActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    private fun ShopActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.fragments.lastOrNull()

    private fun ShopActivity.awaitTexts(vararg expected: String): View {
        idleUntil { current()?.view?.let { view -> texts(view).containsAll(expected.toList()) } == true }
        val view = current()!!.requireView()
        assertTrue("${expected.toList()} in ${texts(view)}", texts(view).containsAll(expected.toList()))
        return view
    }

    /** From the locked lesson's sales offer to the shop's products with their store prices. */
    private fun ShopActivity.openProducts(): View {
        idleUntil { current() is SalesFragment }
        tap(awaitTexts("This lesson is for Pro", "7 days free"), "Get Pro")
        idleUntil { current() is ShopFragment }
        return awaitTexts("Belriria Pro monthly", "4.99 EUR", "Belriria Pro yearly", "39.99 EUR", "Starts with a 7-day free trial")
    }

    /** Lets the store's answer and the requests after it come in. */
    private fun settle() = repeat(40) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun isPro() = runBlocking { users.getCurrentUser().isPro }

    @Test
    fun unpaidNothingUnlocksAndAPaidPurchaseVerifiedWelcomesTheProUser() {
        val shop = openShop(ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
        val products = shop.openProducts()

        // The store's purchase screen ends unpaid: the shop stays, the user gets no Pro.
        tap(products, "Belriria Pro yearly")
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
        BillingClient.setConnectionResponse(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
        val shop = openShop(ShopActivityStartDestination.Shop)
        idleUntil { shop.current() is StoreErrorFragment }
        shop.awaitTexts("The store is not available")
    }
}
