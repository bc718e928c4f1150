/*
 * Shows the lesson list for the subject passed in through navigation arguments and keeps a view
 * model in step with the list's scroll state. The view model is told the screen type in onCreate
 * and receives onStart and onStop calls. The data-binding object exists only between onCreateView
 * and onDestroyView. onViewCreated starts the observers, feeds levelContentItems into a diffing
 * RecyclerView adapter and reports two flags: whether the list has reached its bottom and whether
 * its content fills the visible height.
 */
package com.belriria.student.feature.dashboard.practice.practice_lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import coroutines.launchWhenCreated
import databinding.FragmentPracticeLessonsBinding
import launcher.LifecycleLauncher
import app.levelcontent.LevelContentDiffCallback
import practicelessons.LessonItemBindings
import practicelessons.LessonItemFactory
import practicelessons.ObserveLessons
import practicelessons.ObserveScrollState
import practicelessons.PracticeLessonsFragmentArgs
import app.practice.lessons.PracticeLessonsView
import recycler.BindingAdapter
import recycler.bind
import recycler.bindScrollAtEndListener

class PracticeLessonsFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime, so the binding getter throws if it is read before
     * onCreateView or after onDestroyView.
     */
    private var currentBinding: FragmentPracticeLessonsBinding? = null
    val binding: FragmentPracticeLessonsBinding get() = currentBinding!!

    /**
     * Must be assigned before onCreate runs, because onCreate reads it right away.
     */
    override lateinit var viewModel: PracticeLessonsView

    private val args by navArgs<PracticeLessonsFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setScreenType(args.languageSkillSubject)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = DataBindingUtil.inflate<FragmentPracticeLessonsBinding>(
            inflater, R.layout.fragment_practice_lessons, container, false).apply {
            // Ties binding observers to the view lifecycle, so they stop when the view is
            // destroyed even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PracticeLessonsFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter while the binding is still reachable; once the next line clears it,
        // the getter would throw.
        binding.lessonList.adapter = null
        currentBinding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this, ObserveLessons(this, null))
        // This observer runs in the view's lifecycle, while the one above is launched against the
        // fragment itself.
        viewLifecycleOwner.launchWhenCreated(ObserveScrollState(this, null))

        binding.lessonList.run {
            // Collects levelContentItems in the view's scope, so collection ends with the view;
            // LevelContentDiffCallback decides which rows change.
            bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.levelContentItems,
                BindingAdapter(
                    LevelContentDiffCallback,
                    LessonItemFactory(this@PracticeLessonsFragment),
                    LessonItemBindings,
                ),
            )
            itemAnimator = DefaultItemAnimator()
            // Bottom is reached when range minus (offset plus extent) is exactly 0: range 2000,
            // extent 800 and offset 1200 give 0, so true, while offset 1199 gives 1, so false. The
            // range callback compares content height with the list height minus the last fully
            // visible row. For example, range 1500, list 1200 and row 200 give 1500 > 1000, so
            // true. If no view holder is found, the row height counts as 0 and the full height is
            // used.
            bindScrollAtEndListener(viewLifecycleOwner, onScrolled = { recyclerView, _, _ ->
                val range = recyclerView.computeVerticalScrollRange()
                val extent = recyclerView.computeVerticalScrollExtent()
                viewModel.setScrolledToBottom(range - (recyclerView.computeVerticalScrollOffset() + extent) == 0)
            }, onScrolledRange = { recyclerView ->
                val rangeArea = recyclerView.computeVerticalScrollRange()
                val listHeight = recyclerView.measuredHeight
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val lastViewHeight = recyclerView.findViewHolderForLayoutPosition(lastCompletelyVisibleItemPosition)
                    ?.itemView?.measuredHeight ?: 0
                // the list counts as scrollable only if its content exceeds the height left without the last item
                viewModel.setListHeightCompletelyFilled(rangeArea > listHeight - lastViewHeight)
            })
        }
    }
}
