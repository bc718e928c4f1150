package com.belriria.student.feature.dashboard

import activities.setNavigationBarColor
import activities.setTransitions
import activities.setWindowBackground
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.navigation.ui.NavigationUI
import app.binding.DashboardBinding
import com.application.xeropan.R
import coroutines.launchWhenCreated
import errorhandling.BaseActivity
import feature.dashboard.DashboardArgs
import feature.dashboard.DashboardViewModel
import preferences.PreferenceStore

class DashboardActivity : BaseActivity() {
    override lateinit var viewModel: DashboardViewModel

    /**
     * Throws if read before setContentView in onCreate; the getter exists so callers need no null
     * checks on currentBinding.
     */
    val binding: DashboardBinding
        get() = currentBinding!!

    private val args by navArgs<DashboardArgs>()
    lateinit var viewModelFactory: PreferenceStore
    private var currentBinding: DashboardBinding? = null
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransitions(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
        setWindowBackground(R.color.base_background)
        setNavigationBarColor(R.color.dashboard_navbar_color)

        // The binding must be set before the apply block and before any observer starts, since
        // each of them reads binding through the non-null getter.
        currentBinding = DataBindingUtil.setContentView<DashboardBinding>(this, R.layout.activity_dashboard)
        binding.apply {
            lifecycleOwner = this@DashboardActivity
            viewModel = this@DashboardActivity.viewModel
        }
        navController = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // Requires the NavHostFragment with id fragment_container in activity_dashboard; the cast
        // throws if that container holds another fragment type.
        NavigationUI.setupWithNavController(binding.bottomNav, navController)

        launchWhenCreated { observeScreenState() }
        launchWhenCreated { observeNavigation() }
        launchWhenCreated { observeEvents() }

        // Runs after the observers are launched, so the route the view model emits from the launch
        // arguments has a collector waiting.
        viewModel.setInitialRoute(initialRoute = args.initialRoute)
    }

    override fun onStart() {
        super.onStart()

        // The start is not reported while the classroom class list is shown.
        if (navController.currentDestination?.id != R.id.classroomClassListFragment) {
            viewModel.onActivityStarted()
        }
    }
}
