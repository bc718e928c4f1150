/*
 * onCreate connects the view model's splash, loading, action and error flows, and a collector of
 * the deep-link handler. onStart passes the launch intent to deeplinkProcessor once per fresh
 * start, and onNewIntent passes each later intent to it again. Every link the handler publishes
 * goes through route into the view model. The view model's OnboardingAction emissions then reach
 * perform and become navigation. isLaunchLinkPending and isLinkAwaited gate these paths, so each
 * intent's link is routed at most once.
 */
package com.belriria.student.feature.onboarding

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import animation.AnimationRequest
import animation.AnimationRunner
import app.deeplink.DeeplinkHandler
import app.onboarding.OnboardingViewModel
import binding.ActivityOnboardingBinding
import com.application.xeropan.R
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.model.user.AuthenticationProvider
import com.belriria.student.network.error.showErrorDialog
import config.RemoteConfigProvider
import deeplink.DeeplinkProcessor
import errorhandling.BaseActivity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import launcher.LifecycleLauncher
import login.ViewSource
import login.subscribeToAuthenticationActions
import onboarding.OnboardingActivityHelper
import permission.PermissionState
import update.AppUpdateManager

/**
 * The launcher screen. It shows the splash while the deep link the app was opened with is read,
 * then either the welcome screen, for a new user, or where the view model routes a logged-in one.
 * The welcome screen, the login sheets and the onboarding items are the destinations of its
 * navigation graph.
 */
class OnboardingActivity : BaseActivity() {

    /**
     * All lateinit fields must be assigned before onCreate reads them; reading an unassigned one
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: OnboardingViewModel
    lateinit var animationRunner: AnimationRunner
    lateinit var deeplinkProcessor: DeeplinkProcessor
    lateinit var remoteConfigProvider: RemoteConfigProvider
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var deeplinkHandler: DeeplinkHandler
    lateinit var onboardingActivityHelper: OnboardingActivityHelper

    /**
     * This is nulled in onDestroy so the views are not kept past the screen; binding reads it with
     * !!.
     */
    private var currentBinding: ActivityOnboardingBinding? = null

    // Only a fresh start reads the link the app was opened with: a recreated screen keeps the
    // view model and its routing.
    private var isLaunchLinkPending = false

    // Whether this screen waits for a link, as it does from its start and after a new intent: one
    // that has routed its link leaves the next to the screen that asked for it (a launcher below a
    // restarted app is closed only after the new one has started).
    private var isLinkAwaited = true

    /**
     * Valid only between setContentView in onCreate and onDestroy.
     */
    val binding: ActivityOnboardingBinding get() = currentBinding!!

    /**
     * The controller is looked up on every read, so it throws if the container holds no
     * NavHostFragment yet.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.onboarding_fragment_container) as NavHostFragment).navController

    // Registered as the activity is built, since a launcher cannot be registered once it is started.
    private val notificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        viewModel.onPermissionStateChanged(if (isGranted) PermissionState.GRANTED else PermissionState.DENIED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        // Lets the layout's bindings observe LiveData on this activity's lifecycle.
        binding.lifecycleOwner = this

        // The splash goes once, the first time the view model lets it; a screen recreated later
        // gets a view model that has already let it go.
        lifecycleScope.launch {
            // first suspends until a false value arrives; if the value is already false, it
            // returns at once.
            viewModel.shouldShowSplash.first { !it }
            // The same lambda serves as both end and cancel action, so the splash is hidden even
            // when the animation is interrupted.
            val hide = { binding.splash.isVisible = false }
            animationRunner.animateOut(binding.splash, AnimationRequest(endAction = hide, cancelAction = hide))
        }
        LifecycleLauncher.launch(this) {
            // Each change of the flag shows or hides the base class's loading indicator.
            viewModel.isLoading.collect { isLoading -> if (isLoading) showLoading() else hideLoading() }
        }
        LifecycleLauncher.launch(this) {
            viewModel.onboardingActions.collect { action -> perform(action) }
        }
        // The logins' errors are the shared view model's: the screen shows them.
        LifecycleLauncher.launch(this) {
            viewModel.errorDialogs.models.collect { showErrorDialog(it) }
        }
        // Each deep link is routed once, by a collector that lives as long as the screen. A learning
        // link stays for the learn tab, which opens it and resets the handler; the others are reset.
        lifecycleScope.launch {
            // Null values from the handler are skipped, so only real link actions reach route.
            deeplinkHandler.getDeeplinkAction().filterNotNull().collect { action ->
                // A screen on its way out leaves the link to the one that replaces it.
                if (isFinishing || !isLinkAwaited) return@collect
                // The gate closes before routing; every later emission is ignored until
                // onNewIntent opens it again.
                isLinkAwaited = false
                route(action)
                if (action !is DeeplinkAction.OpenLearn && action !is DeeplinkAction.OpenLesson && action !is DeeplinkAction.OpenLevel) {
                    deeplinkHandler.reset()
                }
            }
        }
        subscribeToAuthenticationActions()

        // savedInstanceState is null only on a fresh start, not after a configuration change or a
        // restored process.
        isLaunchLinkPending = savedInstanceState == null
        // The update check also runs only on a fresh start, never on recreation.
        if (isLaunchLinkPending) appUpdateManager.checkForUpdate(this)
    }

    override fun onStart() {
        super.onStart()
        // Branch reads the link once the screen is started.
        if (isLaunchLinkPending) {
            // The flag is cleared first, so a later onStart, such as on returning from another
            // activity, does not read the link again.
            isLaunchLinkPending = false
            // Results are handed to deeplinkHandler.handle; the collector set up in onCreate
            // routes what the handler then publishes.
            deeplinkProcessor.process(this, deeplinkHandler::handle)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes intent return the new one; route reads it to tell whether a DKT redirect
        // was resumed.
        setIntent(intent)
        // This reopens the gate the collector closed, so the new intent's link is routed once.
        isLinkAwaited = true
        deeplinkProcessor.reprocess(this, deeplinkHandler::handle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The login results (Google, Facebook, DKT) go to the view model before the base class
        // gets them.
        viewModel.handleActivityResult(ViewSource.ONBOARDING, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }

    /**
     * The intent another screen starts when it has finished the DKT login begun here, bringing
     * the user back to this screen to carry on with the DKT redirect.
     */
    fun getNavigationIntent(): Intent = onboardingActivityHelper.createDktRedirectResumeIntent(this)

    /**
     * A DKT redirect logs in with its token, unless the login already happened on another screen;
     * a public administration link starts that login. Any other start shows the welcome screen
     * to a new user and sends a logged-in user forward; the dashboard opens the learning links.
     */
    private suspend fun route(action: DeeplinkAction) {
        when (action) {
            is DeeplinkAction.DktRedirect ->
                if (onboardingActivityHelper.isDktRedirectResumed(intent)) viewModel.onDktRedirectResumed(action)
                else viewModel.onDktRedirect(action)
            is DeeplinkAction.PublicAdministrationLogin -> viewModel.onPublicAdministrationLogin(action)
            else -> if (viewModel.isLoggedIn()) viewModel.onNavigateForward() else viewModel.hideSplash()
        }
        // This runs after every branch, the fallback included, and only once the routing call has
        // returned.
        viewModel.onDeeplinkProcessed()
    }

    private fun perform(action: OnboardingAction) {
        when (action) {
            // A global action is used, so this works from whichever destination of the graph is
            // current.
            OnboardingAction.Default -> navController.navigate(R.id.action_global_onboardingItemContainerFragment)
            OnboardingAction.Finished -> {
                startActivity(onboardingActivityHelper.createDashboardIntent(this))
                // finish right after startActivity takes onboarding off the task, so back from the
                // dashboard does not return here.
                finish()
            }
            // The shop starts on top without finishing this screen, so back returns to onboarding.
            OnboardingAction.ProCoupon ->
                startActivity(onboardingActivityHelper.createShopIntent(this, ShopActivityStartDestination.BranoLor))
            OnboardingAction.DiscountCoupon ->
                startActivity(onboardingActivityHelper.createShopIntent(this, ShopActivityStartDestination.NorriRio))
            // Sent from Android 13 on only, where notifications need the runtime permission.
            OnboardingAction.RequestPermission -> notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            is OnboardingAction.OpenTerms ->
                navController.navigate(R.id.action_global_termsAndConditionsFragment, bundleOf("type" to action.type))
            // The stored user is gone: the DKT login runs again, with the redirect's token when
            // there is one.
            is OnboardingAction.DktProfileChange -> action.dktRedirectAction?.let { viewModel.onDktRedirect(it) }
                ?: viewModel.onAuthButtonClicked(AuthenticationProvider.DKT)
        }
    }
}
