/*
 * Hosts the debug screen as an activity. Its layout is inflated with
 * DataBindingUtil.setContentView and given the injected DebugViewModel.
 */
package com.belriria.student.feature.debug

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import errorhandling.ViewModelContract
import com.application.xeropan.R
import errorhandling.BaseActivity
import databinding.ActivityDebugBinding
import debug.DebugViewModel
import config.RemoteConfigProvider
import javax.inject.Inject
import toast.ToastManager

class DebugActivity : BaseActivity() {
    @Inject
    override lateinit var viewModel: DebugViewModel

    @Inject
    lateinit var toastManager: ToastManager

    @Inject
    lateinit var remoteConfigProvider: RemoteConfigProvider

    private var currentBinding: ActivityDebugBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        // Setting the activity as lifecycle owner lets LiveData used in layout expressions update
        // the views while the activity is active.
        currentBinding!!.lifecycleOwner = this
        currentBinding!!.viewModel = viewModel
    }

    /**
     * Exposes the view model only as ViewModelContract.
     */
    fun provideViewModel(): ViewModelContract = viewModel
}
