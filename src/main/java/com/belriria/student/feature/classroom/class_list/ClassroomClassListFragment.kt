/*
 * Shows the class list from the view model's item flow and carries out its one-shot actions. Each
 * item is mapped to a view type number, and createRow turns that number into a row layout, so the
 * two must agree. Rows call back into the view model or navigate directly. The view model's
 * onStart runs on every fragment start and again on Retry, so the list loads again each time the
 * screen returns.
 */
package com.belriria.student.feature.classroom.class_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import adapter.ItemTypeRegistry
import app.binding.ItemClassroomJoinButtonBinding
import app.classroom.assignments.AssignmentsFragmentArgs
import binding.FragmentClassroomClassListBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.model.classroom.AssignmentsType
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * The student's classes: a tap opens a class's assignments, the join row the join screen.
 */
class ClassroomClassListFragment : BaseFragment() {

    override lateinit var viewModel: ClassroomClassListViewModel

    private var currentBinding: FragmentClassroomClassListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentClassroomClassListBinding get() = currentBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_classroom_class_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type numbers are shimmer 0, join footer 1 and class 2; createRow treats any number other
        // than 0 and 1 as a class row. The when has no else branch, so a new
        // ClassroomClassListItem subtype fails to compile here until it gets a number.
        val adapter = BindingAdapter(ItemTypeRegistry<ClassroomClassListItem>(), ::createRow) { item ->
            when (item) {
                is ClassroomClassListItem.LoadingItem -> 0
                ClassroomClassListItem.Footer -> 1
                is ClassroomClassListItem.ClassroomItem -> 2
            }
        }
        // The recycler is given the view's lifecycle scope rather than the fragment's; that scope
        // is cancelled when the view is destroyed.
        binding.classListRecyclerView.bind(viewLifecycleOwner.lifecycleScope, viewModel.classroomClassListItems, adapter)
        LifecycleLauncher.launch(this) {
            viewModel.getActionEvents().collect { action ->
                when (action) {
                    is ClassroomClassListAction.OpenClassroom -> findNavController().navigate(
                        R.id.action_classroomClassListFragment_to_assignmentsFragment,
                        AssignmentsFragmentArgs(AssignmentsType.LESSON, action.classroom.id, action.classroom.targetLanguage.code).toBundle()
                    )
                    // Retry runs the same load as onStart.
                    ClassroomClassListAction.Retry -> viewModel.onStart()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be freed while the fragment lives on, for
        // example on the back stack.
        currentBinding = null
    }

    /**
     * The factory receives only the view type, so each row's behaviour is fixed here. Class rows
     * hand the tapped item to the view model, which answers with OpenClassroom.
     */
    private fun createRow(parent: ViewGroup, viewType: Int): BindingListAdapter<ClassroomClassListItem> = when (viewType) {
        0 -> BindingListAdapter(parent, R.layout.item_classroom_class_shimmer)
        // The join screen opens with no code and no token, so it fills nothing in and the student
        // types the code.
        1 -> BindingListAdapter(parent, R.layout.item_classroom_join_button, onBind = {
            (this as ItemClassroomJoinButtonBinding).joinClassButton.setOnClickListener {
                findNavController().navigate(
                    R.id.action_classroomClassListFragment_to_classroomJoinFragment,
                    bundleOf("classroomJoinParams" to ClassroomJoinParams(classCode = null, invitationToken = null))
                )
            }
        })
        else -> BindingListAdapter(parent, R.layout.item_classroom_class, onClick = { item, _ ->
            viewModel.onClassItemClicked(item as ClassroomClassListItem.ClassroomItem)
        })
    }
}
