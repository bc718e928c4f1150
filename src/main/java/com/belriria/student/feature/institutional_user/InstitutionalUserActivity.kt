/*
 * Hosts the institutional login graph and drives it from InstitutionalUserViewModel. On first
 * creation, the graph starts with arguments that loginArguments builds from the mode argument.
 * After that, the view model's loading flag toggles the loading indicator, and its actions either
 * restart the app or send the graph back to the institutional login step. Activity results reach
 * the view model before the base class sees them, and finish starts a follow-up intent from the
 * extras before the activity closes.
 */
package com.belriria.student.feature.institutional_user

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.auth.InstitutionalUserAction
import app.auth.InstitutionalUserActivityArgs
import app.auth.InstitutionalUserViewModel
import binding.AuthenticatorViewModelImpl
import com.application.xeropan.R
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginStep
import errorhandling.BaseActivity
import launcher.LifecycleLauncher
import login.ViewSource
import login.subscribeToAuthenticationActions
import mm.restartApplication
import navigation.NavigationHelper

/**
 * The institutional user screen: the DKT login of a B2C user (with the cancel of its
 * subscription), and the public administration login and its error. The [mode] it is opened in
 * picks the first step of its institutional login. When it closes, the intent another screen
 * passed in [NavigationHelper.NAVIGATION_INTENT] is started.
 */
class InstitutionalUserActivity : BaseActivity() {

    /**
     * Must be set before onCreate, whose collectors read it.
     */
    override lateinit var viewModel: InstitutionalUserViewModel

    /**
     * Read lazily from the intent's extras; mode is read on first creation and again when the flow
     * continues.
     */
    private val args by navArgs<InstitutionalUserActivityArgs>()

    private var currentBinding: AuthenticatorViewModelImpl? = null

    /**
     * Looked up again on each access, so it is valid only once the layout holding the nav host has
     * been set.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.institutional_user_fragment_container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_institutional_user)
        currentBinding!!.lifecycleOwner = this

        // A recreated screen gets its graph and back stack back from the nav host.
        if (savedInstanceState == null) {
            // The bundle becomes the start destination's arguments: "step" plus either
            // dktLoginRequirement and isPro, or the public administration tokens. loginArguments
            // has no else branch, so every mode needs its own case.
            navController.setGraph(R.navigation.nav_institutional_user, loginArguments(args.mode))
        }

        LifecycleLauncher.launch(this) {
            // Each change of the flag shows or hides the loading indicator.
            viewModel.loading.collect { isLoading -> if (isLoading) showLoading() else hideLoading() }
        }
        LifecycleLauncher.launch(this) {
            // Actions are handled one at a time in perform.
            viewModel.actions.collect { action -> perform(action) }
        }
        subscribeToAuthenticationActions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The DKT login result goes to the view model before the base class gets it.
        viewModel.handleActivityResult(ViewSource.B2C_TO_DKT_LOGIN, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        // Whenever finish is called, an Intent that a caller passed under NAVIGATION_INTENT is
        // started first. Without one, finish only closes the activity.
        intent.extras?.let { BundleCompat.getParcelable(it, NavigationHelper.NAVIGATION_INTENT, Intent::class.java) }
            ?.let { startActivity(it) }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }

    private fun perform(action: InstitutionalUserAction) {
        // isPro is carried over from the mode the screen was opened with, and falls back to false
        // in any other mode. For example, a screen opened as B2cToDktLogin with isPro true
        // continues with LOGGED_IN_ALREADY and isPro true.
        when (action) {
            InstitutionalUserAction.RestartApplication -> restartApplication()
            // The DKT login of this screen logged in a DKT user: the B2C to DKT steps go on as for
            // a user logged in already.
            InstitutionalUserAction.ContinueB2cToDktLoginFlow -> navController.navigate(
                R.id.institutionalLoginFragment,
                loginArguments(
                    InstitutionalUserActivityMode.B2cToDktLogin(
                        DktLoginRequirement.LOGGED_IN_ALREADY,
                        (args.mode as? InstitutionalUserActivityMode.B2cToDktLogin)?.isPro ?: false
                    )
                )
            )
        }
    }

    /**
     * The arguments of the institutional login's first step for [mode].
     */
    private fun loginArguments(mode: InstitutionalUserActivityMode): Bundle = when (mode) {
        is InstitutionalUserActivityMode.B2cToDktLogin -> bundleOf(
            "step" to InstitutionalLoginStep.B2cToDktLogin,
            "dktLoginRequirement" to mode.dktLoginRequirement,
            "isPro" to mode.isPro
        )
        is InstitutionalUserActivityMode.PublicAdministrationLogin -> bundleOf(
            "step" to InstitutionalLoginStep.PublicAdministrationLoginVerification,
            "publicAdministrationAuthToken" to mode.publicAdministrationAuthToken,
            "publicAdministrationPollToken" to mode.pollToken
        )
        is InstitutionalUserActivityMode.PublicAdministrationError -> bundleOf(
            "step" to InstitutionalLoginStep.PublicAdministrationAuthError(mode.throwable),
            "publicAdministrationAuthToken" to mode.authToken
        )
    }
}
