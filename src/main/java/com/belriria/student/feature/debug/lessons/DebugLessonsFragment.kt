/*
 * Everything happens in onCreateView: the layout is inflated, the "content_type" argument goes to
 * DebugLessonsViewModel, and the view model's items are bound to the recycler view. Each row uses
 * item_debug_lesson and shows the item's typeName. ItemCallback compares rows by equality only.
 */
package com.belriria.student.feature.debug.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import app.core.model.Identifiable
import binding.FragmentDebugLessonsBinding
import binding.ItemDebugLessonBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseFragment
import debuglessons.DebugLessonsViewModel
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * The debug lessons: one row per entry of the content type in the "content_type" argument.
 */
class DebugLessonsFragment : BaseFragment() {

    override lateinit var viewModel: DebugLessonsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentDebugLessonsBinding>(inflater, R.layout.fragment_debug_lessons, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // getInt gives 0 when "content_type" is missing; the value is handed over again on
            // every view creation.
            viewModel.setContentType(requireArguments().getInt("content_type"))
            // Each row's binding is cast to ItemDebugLessonBinding, which matches because every
            // row inflates item_debug_lesson.
            recyclerView.bind(
                viewLifecycleOwner.lifecycleScope,
                viewModel.items,
                BindingAdapter(ItemCallback, { parent, _ ->
                    BindingListAdapter<Identifiable>(parent, R.layout.item_debug_lesson, { (this as ItemDebugLessonBinding).lessonTitle.text = it.typeName })
                }),
            )
        }.root

    /**
     * Both checks use equals, so items that compare equal count as the same unchanged row and are
     * not redrawn.
     */
    private object ItemCallback : DiffUtil.ItemCallback<Identifiable>() {
        override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable) = oldItem == newItem
    }
}
