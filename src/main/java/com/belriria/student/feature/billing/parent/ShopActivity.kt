/*
 * Hosts the shop screens in one edge-to-edge activity whose navigation graph starts at a screen
 * chosen from the launch arguments. onCreate passes the mode to the view model, inflates the
 * data-bound layout, then builds the graph and starts it, giving the Sales screen its own start
 * arguments. Errors and close events from the view model are collected while the activity is
 * alive, and activity results go to the view model before the base class sees them. The binding
 * reference is dropped in onDestroy.
 */
package com.belriria.student.feature.billing.parent

import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import billing.sales.impl.SalesBundleFactory
import app.binding.ShopBinding
import com.application.xeropan.R
import errorhandling.BaseActivity
import errorhandling.perform
import launcher.LifecycleLauncher
import login.ViewSource
import login.subscribeToAuthenticationActions
import shop.BranoLorViewModel
import shop.ShopArgs
import transition.setTransitionAnimations

class ShopActivity : BaseActivity() {
    private val args by navArgs<ShopArgs>()
    private var currentBinding: ShopBinding? = null

    override lateinit var viewModel: BranoLorViewModel

    override fun finish() {
        super.finish()
        setTransitionAnimations(R.anim.wait_anim, R.anim.slide_down, finishing = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransitionAnimations(R.anim.slide_up, R.anim.slide_down)

        // viewModel must already be assigned at this point, or the lateinit access throws.
        viewModel.setMode(args.mode)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_shop)
        currentBinding!!.lifecycleOwner = this
        // Each error the view model emits is passed to perform for handling.
        LifecycleLauncher.launch(this) { viewModel.errors.collect { perform(it) } }

        // The start destination and its arguments depend on how the activity was opened
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.nav_shop)
        val destination = args.startDestination
        // The when has no else branch, so a new start destination subtype will not compile until
        // it is mapped here.
        val startDestinationId = when (destination) {
            ShopActivityStartDestination.BranoLor -> R.id.branoLorFragment
            ShopActivityStartDestination.Shop -> R.id.shopFragment
            ShopActivityStartDestination.NorriRio -> R.id.norriRioFragment
            is ShopActivityStartDestination.Sales -> R.id.salesFragment
        }
        // Only Sales gets start arguments, for example Sales(mode) becomes a bundle built from
        // that mode; every other destination passes null.
        val startArguments = (destination as? ShopActivityStartDestination.Sales)?.let { sales ->
            SalesBundleFactory(sales.mode).toBundle()
        }
        // The start destination has to be set before setGraph, because setGraph navigates to the
        // graph's start destination at once.
        graph.setStartDestination(startDestinationId)
        navController.setGraph(graph, startArguments)

        LifecycleLauncher.launch(this) {
            // Any close event from the view model finishes the activity, which also applies the
            // exit animations.
            viewModel.closeEvents.collect { finish() }
        }
        subscribeToAuthenticationActions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The view model gets the result first, tagged with the shop as its source.
        viewModel.handleActivityResult(ViewSource.SHOP, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        currentBinding = null
    }
}
