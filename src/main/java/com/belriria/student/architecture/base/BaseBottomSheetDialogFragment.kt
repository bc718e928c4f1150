/*
 * Base for bottom sheet dialogs whose view model reports errors and events. The dialog gets a show
 * listener when it is created, the listener is removed when the view is destroyed, and error and
 * event collectors start each time a view is created.
 */
package com.belriria.student.architecture.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.application.xeropan.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belriria.student.di.base.DaggerBottomSheetDialogFragment
import errorhandling.BottomSheetErrorCollector
import errorhandling.BottomSheetEventCollector
import errorhandling.BottomSheetShowListener
import errorhandling.ViewModelContract
import launcher.LifecycleLauncher
import tracking.AppTracker

abstract class BaseBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {

    lateinit var appTracker: AppTracker

    abstract val viewModel: ViewModelContract

    companion object {
        /**
         * Changes cancelability and dragging together; if there is no dialog or no
         * design_bottom_sheet view, only isCancelable is changed.
         */
        fun BaseBottomSheetDialogFragment.setCancelableAndDraggable(isCancelableAndDraggable: Boolean) {
            isCancelable = isCancelableAndDraggable
            (dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet))?.let { view ->
                BottomSheetBehavior.from(view).setDraggable(isCancelableAndDraggable)
            }
        }
    }

    /**
     * The cast assumes the superclass always builds a BottomSheetDialog; any other dialog type
     * throws ClassCastException.
     */
    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(BottomSheetShowListener(this, this@BaseBottomSheetDialogFragment))
        }

    override fun onDestroyView() {
        // Clears the listener so the dialog no longer holds one that references this fragment once
        // its view is gone.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so collectors start again when the view is recreated.
        LifecycleLauncher.launch(this, BottomSheetErrorCollector(this, null))
        LifecycleLauncher.launch(this, BottomSheetEventCollector(this, null))
    }

}
