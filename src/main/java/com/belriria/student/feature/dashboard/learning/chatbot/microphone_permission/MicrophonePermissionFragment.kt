/*
 * A bottom sheet that answers through the fragment result API instead of a callback. Only the
 * allow button posts a result, and both buttons then dismiss the sheet.
 */
package com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import binding.FragmentMicrophonePermissionBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment

/**
 * The sheet asking for the microphone before speaking. Allowing hands the screen that opened it
 * the result on which it opens the app's settings, where the permission is granted; both buttons
 * close the sheet.
 */
class MicrophonePermissionFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: MicrophonePermissionViewModel

    /**
     * Inflated without attaching to the container; the binding stays local because only the two
     * click listeners need it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMicrophonePermissionBinding>(inflater, R.layout.fragment_microphone_permission, container, false)
        binding.allowButton.setOnClickListener {
            // The request key and the bundle entry must match, letter for letter, what the
            // listening screen registers. A skip posts nothing, so that listener is never called
            // for it.
            setFragmentResult("MicrophonePermissionDialogFragmentRequestKey", bundleOf("MicrophonePermissionDialogFragmentBundleKey" to "MicrophonePermissionDialogFragmentResult"))
            dismiss()
        }
        binding.skipButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
