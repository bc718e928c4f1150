/*
 * A bottom sheet that asks the student to confirm leaving a class. The class id comes from the
 * arguments in onCreate. The yes button calls the view model and shows its isLeaveInProgress state
 * as loading. A Close action pops back to the class list.
 */
package com.belriria.student.feature.classroom.leave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.binding.FragmentClassroomLeaveBinding
import app.classroom.ClassroomViewModel
import classroom.leave.ClassroomLeaveAction
import classroom.leave.ClassroomMenuLeaveViewModel
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import launcher.LifecycleLauncher

/**
 * Asks the student to confirm leaving the class whose "classId" it is opened with; once left, the
 * class list shows again.
 */
class ClassroomMenuLeaveFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: ClassroomMenuLeaveViewModel
    lateinit var classroomViewModel: ClassroomViewModel

    private var currentBinding: FragmentClassroomLeaveBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the "classId" argument: creation throws if there are no arguments or the key is
        // missing. The class menu passes the id on when it opens this sheet.
        viewModel.setClassId(requireArguments().getString("classId")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentClassroomLeaveBinding>(inflater, R.layout.fragment_classroom_leave, container, false)
        binding.yesButton.button.setText(R.string.classroom_leave_yes)
        binding.yesButton.setVisible(true)
        binding.yesButton.setOnClick { viewModel.onYesButtonClicked() }
        // Dismissing tells the view model nothing.
        binding.cancelButton.setOnClickListener { dismiss() }
        currentBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LifecycleLauncher.launch(this) {
            viewModel.isLeaveInProgress.collect { currentBinding!!.yesButton.setLoading(it) }
        }
        LifecycleLauncher.launch(this) {
            viewModel.actions.collect { action ->
                when (action) {
                    // This sheet is the confirmation itself.
                    ClassroomLeaveAction.Leave -> Unit
                    // Pops every destination above the class list, this sheet included; false
                    // keeps the class list itself, which loads again in its onStart.
                    ClassroomLeaveAction.Close -> findNavController().popBackStack(R.id.classroomClassListFragment, false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
