package com.belriria.student.feature.debug

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import errorhandling.ViewModelContract
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseActivity
import databinding.ActivityDebugBinding
import debug.DebugViewModel
import deeplink.DeepLinkManager
import javax.inject.Inject
import logging.AppLogger

/**
 * Debug screen. The layout gets its state from the view model through data binding.
 */
class DebugActivity : BaseActivity() {
    @Inject
    lateinit var viewModel: DebugViewModel

    @Inject
    lateinit var analyticsLogger: AppLogger

    @Inject
    lateinit var navigator: DeepLinkManager

    private var currentBinding: ActivityDebugBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        // Without a lifecycle owner, observable fields in the layout would not update.
        currentBinding!!.lifecycleOwner = this
        currentBinding!!.viewModel = viewModel
    }

    override fun provideViewModel(): ViewModelContract = viewModel
}
