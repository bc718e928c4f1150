/*
 * Base fragment that starts error and event collectors for its view model when the view is created
 * and can mirror a loading flag onto the hosting activity's loading indicator.
 */
package com.belriria.student.architecture.base

import android.os.Bundle
import android.view.View
import dagger.android.support.DaggerFragment
import errorhandling.BaseActivity
import errorhandling.FragmentErrorCollector
import errorhandling.FragmentEventCollector
import errorhandling.ViewModelContract
import launcher.LifecycleLauncher
import kotlinx.coroutines.flow.StateFlow
import tracking.AppTracker

abstract class BaseFragment : DaggerFragment() {

    lateinit var appTracker: AppTracker

    abstract val viewModel: ViewModelContract

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this, FragmentErrorCollector(this, null))
        LifecycleLauncher.launch(this, FragmentEventCollector(this, null))
    }

    /**
     * Each emitted value shows or hides the activity's loading indicator; if the host is not a
     * BaseActivity, that value is skipped and collection continues.
     */
    fun bindLoading(isLoading: StateFlow<Boolean>) {
        LifecycleLauncher.launch(this) {
            isLoading.collect { loading ->
                when (val activity = requireActivity() as? BaseActivity) {
                    null -> return@collect
                    else -> when {
                        loading -> activity.showLoading()
                        else -> activity.hideLoading()
                    }
                }
            }
        }
    }
}
