/*
 * A bottom sheet that lists the class menu's entries, each with a title and an icon. A tap goes to
 * the view model, and the view model's actions drive navigation: LEAVE opens the leave sheet with
 * this sheet's own class id.
 */
package com.belriria.student.feature.classroom.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import adapter.ItemTypeRegistry
import app.binding.FragmentClassroomMenuBinding
import app.binding.ItemClassroomMenuBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import kotlinx.coroutines.flow.flowOf
import launcher.LifecycleLauncher
import menu.ClassroomMenuViewModel
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * The menu of the class whose "classId" it is opened with.
 */
class ClassroomMenuFragment : BaseBottomSheetDialogFragment() {

    override lateinit var viewModel: ClassroomMenuViewModel

    private var currentBinding: FragmentClassroomMenuBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_classroom_menu, container, false)
        currentBinding!!.menuTitle.setText(R.string.classroom_menu_title)
        return currentBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All entries use one row layout: the factory ignores the view type, and no type mapper is
        // given. Inside onBind the receiver is the row's binding, and after the cast Kotlin
        // smart-casts it, so menuIcon resolves without a second cast.
        val adapter = BindingAdapter<ClassroomMenuViewModel.MenuItem>(ItemTypeRegistry(), { parent, _ ->
            BindingListAdapter<ClassroomMenuViewModel.MenuItem>(
                parent, R.layout.item_classroom_menu,
                onBind = { item ->
                    (this as ItemClassroomMenuBinding).menuTitle.setText(item.titleResId)
                    menuIcon.setImageResource(item.iconResId)
                },
                onClick = { item, _ -> viewModel.onItemClicked(item) }
            )
        })
        // flowOf emits the items once, as read when the view is created, so later changes to
        // viewModel.items do not reach the list.
        currentBinding!!.menuRecyclerView.bind(viewLifecycleOwner.lifecycleScope, flowOf(viewModel.items), adapter)
        LifecycleLauncher.launch(this) {
            viewModel.actions.collect { item ->
                when (item) {
                    // The class id is passed on as it was read. The leave sheet requires it, so
                    // this sheet must itself be opened with "classId".
                    ClassroomMenuViewModel.MenuItem.LEAVE -> findNavController().navigate(
                        R.id.action_classroomMenuFragment_to_classroomMenuLeaveFragment,
                        bundleOf("classId" to requireArguments().getString("classId"))
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
