/*
 * Shows a lesson intro bottom sheet that opens collapsed and puts the navigation argument's label
 * into the fragment_lesson_intro layout. It is made non-cancelable, so it closes only through its
 * button. The view model's onSkip is called from onResume. The binding is held from onCreateView
 * until onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_intro

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import binding.FlashCardModule
import com.application.xeropan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import errorhandling.ViewModelContract
import introargs.LessonIntroDialogFragmentArgs
import javax.inject.Inject
import app.lesson3.LessonView

open class LessonIntroDialogFragment : BaseBottomSheetDialogFragment() {

    private val args: LessonIntroDialogFragmentArgs by navArgs()

    @Inject
    override lateinit var viewModel: LessonView

    fun provideViewModel(): ViewModelContract  = viewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class builds a BottomSheetDialog; any other dialog type throws
        // ClassCastException here.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // The sheet container is looked up inside the show listener because it exists only
                // once the dialog is shown; the !! throws if the id is absent.
                BottomSheetBehavior.from(findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!).apply {
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    private var currentBinding: FlashCardModule? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FlashCardModule>(inflater, R.layout.fragment_lesson_intro, container, false)
        currentBinding = binding
        binding.args = args.label
        binding.lifecycleOwner = viewLifecycleOwner
        // Set on every view creation, so back presses and outside taps never close the sheet.
        isCancelable = false
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including a return from the background, not only on the first
        // display.
        viewModel.onSkip()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentBinding!!.button.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
