/*
 * Inflates the blocker layout and starts its nav host's graph with the launching intent's extras
 * as the start arguments, so the extras a caller puts in the intent reach the first screen.
 */
package com.belriria.student.feature.full_screen_blocker

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityFullScreenBlockerBinding
import com.application.xeropan.R
import errorhandling.BaseActivity
import fullscreenblocker.FullScreenBlockerContract
import tracking.AppTracker

/**
 * Stands in front of the app until the user acts. Its graph shows the update screen, with the
 * intent's extras (message, primaryButtonLabel) as the screen's arguments.
 */
class FullScreenBlockerActivity : BaseActivity() {

    lateinit var viewModelFactory: AppTracker

    override lateinit var viewModel: FullScreenBlockerContract

    private var currentBinding: ActivityFullScreenBlockerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav host fragment must already be in this layout, since the cast below throws
        // otherwise; the graph is set on every onCreate.
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_blocker)
        currentBinding!!.lifecycleOwner = this
        (supportFragmentManager.findFragmentById(R.id.full_screen_blocker_fragment_container) as NavHostFragment)
            .navController.setGraph(R.navigation.nav_full_screen_blocker, intent.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }
}
