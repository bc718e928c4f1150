/*
 * Hosts the dashboard: it inflates the data-bound layout, connects the bottom navigation to the
 * navigation controller in the fragment container, and then reacts to flows from
 * DashboardViewModel. onCreate must assign the binding and navController before the three
 * collectors start and before the initial route goes to the view model, because the collectors and
 * onStart both use them. Tab visibility, navigation actions and error events are each collected in
 * their own coroutine started with launchWhenCreated. onStart reports the start to the view model
 * unless the classroom class list is showing.
 */
package com.belriria.student.feature.dashboard

import activityutils.ActivityTransitions
import activities.setTransitions
import activities.setWindowBackground
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.ui.NavigationUI
import app.binding.DashboardBinding
import com.application.xeropan.R
import com.belriria.student.network.error.showErrorDialog
import com.belriria.student.view.bottomnavigation.BottomNavigationViewState
import coroutines.launchWhenCreated
import errorhandling.BaseActivity
import errorhandling.perform
import feature.dashboard.DashboardArgs
import feature.dashboard.DashboardViewModel
import common.PreferenceStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DashboardActivity : BaseActivity() {
    override lateinit var viewModel: DashboardViewModel

    /**
     * Throws if read before onCreate assigns currentBinding; nothing in this class clears it
     * again.
     */
    val binding: DashboardBinding
        get() = currentBinding!!

    /**
     * Read from the launching intent's extras; only initialRoute is used, and only once, at the
     * end of onCreate.
     */
    private val args by navArgs<DashboardArgs>()
    lateinit var preferenceStore: PreferenceStore
    private var currentBinding: DashboardBinding? = null
    /**
     * onStart reads this, so it must be assigned in onCreate, which Android always runs before
     * onStart.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransitions(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
        setWindowBackground(R.color.base_background)
        ActivityTransitions.setNavigationBarColor(this, R.color.dashboard_navbar_color)

        currentBinding = DataBindingUtil.setContentView<DashboardBinding>(this, R.layout.activity_dashboard)
        binding.apply {
            lifecycleOwner = this@DashboardActivity
            viewModel = this@DashboardActivity.viewModel
        }
        // The cast throws if the container does not hold a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // After this, selecting a bottom navigation item navigates to the destination with the
        // same id, which is why observeNavigation sets selectedItemId to destination ids.
        NavigationUI.setupWithNavController(binding.bottomNav, navController)

        launchWhenCreated { observeScreenState() }
        launchWhenCreated { observeNavigation() }
        launchWhenCreated { observeEvents() }

        viewModel.setInitialRoute(initialRoute = args.initialRoute)
    }

    override fun onStart() {
        super.onStart()

        // The start is not reported while the classroom class list is shown.
        if (navController.currentDestination?.id != R.id.classroomClassListFragment) {
            viewModel.onActivityStarted()
        }
    }

    /**
     * Tells the view model whether the bottom navigation shows the Classroom tab, each time that
     * changes.
     */
    private suspend fun observeScreenState() {
        // Each emitted Boolean maps to one of two states, so false becomes WITHOUT_CLASSROOM; the
        // state goes back to the view model and is not applied to the view here.
        viewModel.showClassroomTab.collect { showClassroomTab ->
            viewModel.onBottomNavigationViewStateChanged(
                if (showClassroomTab) BottomNavigationViewState.WITH_CLASSROOM else BottomNavigationViewState.WITHOUT_CLASSROOM
            )
        }
    }

    private suspend fun observeNavigation() {
        viewModel.actions.collect { action ->
            when (action) {
                // Both actions select the classroom item, which navigates through the setup made
                // in onCreate.
                DashboardAction.OpenClassroomTab, DashboardAction.ShowFirstTab ->
                    binding.bottomNav.selectedItemId = R.id.classroomClassListFragment
                // The Classroom tab is gone: a user still on it goes back to Learn.
                DashboardAction.ShowOtherTab ->
                    if (navController.currentDestination?.id == R.id.classroomClassListFragment) {
                        binding.bottomNav.selectedItemId = R.id.learnFragment
                    }
                // The debug screen is built into the stage flavour only, the one that sends this.
                DashboardAction.ShakeDetected -> startActivity(Intent().setClassName(this, DEBUG_ACTIVITY))
            }
        }
    }

    /**
     * The view model's error dialogs and error actions.
     */
    private suspend fun observeEvents() = coroutineScope {
        // Dialogs are collected in a child coroutine so both streams run at once, and
        // coroutineScope returns only after both collections end.
        launch { viewModel.errorDialogs.models.collect { showErrorDialog(it) } }
        viewModel.errors.collect { perform(it) }
    }

    private companion object {
        const val DEBUG_ACTIVITY = "com.belriria.student.feature.debug.DebugActivity"
    }
}
