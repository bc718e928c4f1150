/*
 * Sets up the settings layout, then wires SettingsSharedViewModel to the activity. The view
 * model's loading flag shows or hides the loading indicator, SubscribeToActionsCoroutine carries
 * out its actions, and subscribeToAuthenticationActions follows login events. Activity results
 * reach the view model, tagged as coming from settings, before the base class handles them. The
 * binding lives from onCreate to onDestroy.
 */
package com.belriria.student.feature.dashboard.settings.parent

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.auth2.SettingsSharedViewModel
import app.auth2.SubscribeToActionsCoroutine
import binding.ActivitySettingsBinding
import com.application.xeropan.R
import errorhandling.BaseActivity
import launcher.LifecycleLauncher
import login.ViewSource
import login.subscribeToAuthenticationActions

/**
 * Hosts the settings graph: the settings list and the dialogs opened over it. Its shared view
 * model links the user's accounts (Facebook, Google, DKT) and restarts the app when a login
 * changes the user.
 */
class SettingsActivity : BaseActivity() {

    /**
     * Must be set before onCreate, whose collectors read it.
     */
    override lateinit var viewModel: SettingsSharedViewModel

    private var currentBinding: ActivitySettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView inflates the layout and also makes it the activity's content.
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        currentBinding!!.lifecycleOwner = this

        LifecycleLauncher.launch(this) {
            // Each change of the flag toggles the indicator, so it shows only while the view model
            // reports loading.
            viewModel.getIsLoading().collect { isLoading -> if (isLoading) showLoading() else hideLoading() }
        }
        LifecycleLauncher.launch(this) {
            SubscribeToActionsCoroutine(this@SettingsActivity).run()
        }
        subscribeToAuthenticationActions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Google and Facebook login results go to the view model before the base class gets
        // them.
        viewModel.handleActivityResult(ViewSource.SETTINGS, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }
}
