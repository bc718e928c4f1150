/*
 * Connects the assignments list to AssignmentsView and the class-wide ClassroomViewModel. onCreate
 * asks the view model to open the assignments named by the navigation arguments, the list is bound
 * through a BindingAdapter, and scroll events tell the view model where the list stands. The
 * shared view model decides whether the timer footer shows and what it displays. Every collection
 * starts in onViewCreated and reads binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.belriria.student.feature.classroom.assignments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemTypeRegistry
import app.binding.FragmentAssignmentsBinding
import app.classroom.ClassroomViewModel
import app.classroom.assignments.AssignmentItemTypeMapper
import app.classroom.assignments.AssignmentsAdapterFactory
import app.classroom.assignments.AssignmentsFragmentArgs
import app.classroom.assignments.AssignmentsView
import app.classroom.assignments.subscribeToActions
import app.classroom.assignments.subscribeToCanShowOverlayViews
import assignmentlist.AssignmentListItem
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import kotlinx.coroutines.flow.filterNotNull
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.bind

/**
 * The assignments of a class, a page at a time: the next page loads when the list is scrolled to
 * its end. The toolbar opens the class menu.
 */
class AssignmentsFragment : BaseFragment() {

    override lateinit var viewModel: AssignmentsView
    lateinit var sharedViewModel: ClassroomViewModel

    private val args by navArgs<AssignmentsFragmentArgs>()

    private var currentBinding: FragmentAssignmentsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: FragmentAssignmentsBinding get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not each time the view is recreated.
        viewModel.openAssignments(args.assignmentsType, args.classId, args.languageCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assignments, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The menu item is added in code, so each onCreateView adds it to a freshly inflated
        // toolbar; returning true marks the click as handled.
        binding.toolbar.menu.add(R.string.classroom_menu_title).setOnMenuItemClickListener {
            findNavController().navigate(R.id.action_assignmentsFragment_to_classroomMenuFragment, bundleOf("classId" to args.classId))
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BindingAdapter(ItemTypeRegistry<AssignmentListItem>(), AssignmentsAdapterFactory(this), AssignmentItemTypeMapper)
        // filterNotNull skips null states, so the list keeps its items until a non-null list
        // arrives; the binding runs in the view's lifecycle scope and stops with the view.
        binding.recyclerView.bind(viewLifecycleOwner.lifecycleScope, viewModel.assignmentItems.filterNotNull(), adapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls this with dx and dy of 0 after a layout pass, so the checks
            // run even before the user scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false when nothing lies below, which includes a list
                // too short to scroll at all.
                val isAtBottom = !recyclerView.canScrollVertically(1)
                viewModel.setScrolledToBottom(isAtBottom)
                // The list counts as filling its height when it can scroll either way. For
                // example, three short items that cannot scroll give isAtBottom true and
                // canScrollVertically(-1) false, so false is passed.
                viewModel.setListHeightCompletelyFilled(!isAtBottom || recyclerView.canScrollVertically(-1))
                // Called on every callback while at the bottom, so it can run many times for the
                // same end of the list.
                if (isAtBottom) viewModel.markLastItemReached()
            }
        })
        // Each collection gets its own launch, because each suspends for as long as it collects.
        LifecycleLauncher.launch(this) { subscribeToActions(this@AssignmentsFragment) }
        LifecycleLauncher.launch(this) { subscribeToCanShowOverlayViews(this@AssignmentsFragment) }
        LifecycleLauncher.launch(this) {
            // GONE rather than INVISIBLE, so the hidden timer takes no space in the layout.
            sharedViewModel.canShowOverlayViews.collect { binding.timerView.root.visibility = if (it) View.VISIBLE else View.GONE }
        }
        LifecycleLauncher.launch(this) {
            // The footer state comes from the shared view model, so the timer shows the same state
            // on every screen that reads it.
            sharedViewModel.footerState.collect { binding.timerView.setTimerUiState(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }
}
