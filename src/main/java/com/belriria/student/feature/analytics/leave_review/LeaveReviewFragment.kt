/*
 * Shows the review sheet bound to LeaveReviewViewModel: the layout reads the view model through
 * data binding, while one-off actions come through subscribeToActions, started in onViewCreated.
 * The binding lives in currentBinding, which onCreateView sets and onDestroyView clears, so the
 * view hierarchy is not held after the view is destroyed.
 */
package com.belriria.student.feature.analytics.leave_review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import analytics.leavereview.LeaveReviewViewModel
import analytics.leavereview.subscribeToActions
import app.binding.FragmentLeaveReviewBinding
import app.keyboard.KeyboardManager
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import launcher.LifecycleLauncher

/**
 * The user's review of the app, opened from the profile: like or dislike and an optional text.
 * Sending it hands the profile the result "LEAVE_REVIEW_RESULT_KEY" and closes the sheet.
 */
class LeaveReviewFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: LeaveReviewViewModel

    lateinit var keyboardManager: KeyboardManager

    private var currentBinding: FragmentLeaveReviewBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentLeaveReviewBinding get() = currentBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_leave_review, container, false)
        // viewLifecycleOwner rather than the fragment stops the layout's observers when the view
        // is destroyed, even though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) { subscribeToActions() }
    }
}
