/*
 * Shows the conversation guide as a bottom sheet. The view model's items flow fills the recycler,
 * each item tap goes to onItemClick, and any dismissEvent emission closes the sheet. The view
 * model is also set on the layout binding, so layout expressions read it directly.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import binding.FragmentConversationGuideBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import conversationguide.ConversationGuideViewModel
import errorhandling.ViewModelContract
import itemtypes.ConversationGuideItemType
import adapter.ItemTypeRegistry
import javax.inject.Inject
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.RecyclerBinder

class ConversationGuideFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: ConversationGuideViewModel

    fun provideViewModel(): ViewModelContract = viewModel

    private var currentBinding: FragmentConversationGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentConversationGuideBinding>(inflater, R.layout.fragment_conversation_guide, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        // With lifecycleOwner set above, the layout can observe lifecycle-aware values on the view
        // model.
        binding.viewModel = viewModel
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is gone; the !! use in onViewCreated relies on onCreateView having
        // run first.
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this) {
            // Closing is left to the view model: every dismissEvent emission dismisses the sheet.
            viewModel.dismissEvent.collect { dismiss() }
        }

        currentBinding!!.recyclerView.apply {
            RecyclerBinder.bind(this, viewLifecycleOwner.lifecycleScope, viewModel.items, BindingAdapter(ItemTypeRegistry(), ConversationGuideItemType { item -> viewModel.onItemClick(item) }))
        }
    }
}
