/*
 * Shows a bottom sheet listing conversation speed options for the chatbot passed in as a
 * navigation argument. The chatbot goes to the view model in onCreate, so `viewModel` must already
 * be assigned by then. The view model is bound to the layout, and the list is filled from
 * `getSpeedOptions()`. The view model is told when the sheet is dismissed, and the binding is
 * released when the view is destroyed.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.binding.FragmentConversationSpeedBinding
import conversation.speed.ConversationSpeedContract
import conversation.speed.ConversationSpeedFragmentArgs
import conversation.speed.SpeedItemAdapterFactory
import conversation.speed.subscribeToActions
import lifecycle.launch
import adapter.ItemTypeRegistry
import recycler.BindingAdapter
import recycler.bind
import recycler.applyItemDecoration
import decoration.SpeedItemDecoration

class ConversationSpeedFragment: BaseBottomSheetDialogFragment() {

    private val args: ConversationSpeedFragmentArgs by navArgs()
    /**
     * Being lateinit, reading this before it is assigned throws, and onCreate reads it.
     */
    override lateinit var viewModel: ConversationSpeedContract
    /**
     * Non-null only between onCreateView and onDestroyView, so the binding is not held after the
     * view is gone.
     */
    private var currentBinding: FragmentConversationSpeedBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initChatbot(args.chatbot)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentConversationSpeedBinding>(
            inflater, R.layout.fragment_conversation_speed, container, false
        ).also {
            currentBinding = it
        }
        binding.apply {
            // The view lifecycle owner makes observed bindings stop updating once the view is
            // destroyed, even while the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ConversationSpeedFragment.viewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super, so the view model hears about the dismissal before the base class
        // handles it.
        viewModel.closeDialog()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launch { subscribeToActions() }
        // Both assertions throw if this runs without a binding or without a recycler view in it.
        val recyclerView = currentBinding!!.recyclerView!!
        recyclerView.bind(
            viewLifecycleOwner.lifecycleScope,
            viewModel.getSpeedOptions(),
            BindingAdapter(ItemTypeRegistry(), SpeedItemAdapterFactory(this)),
        )
        recyclerView.applyItemDecoration(SpeedItemDecoration(recyclerView.context))
        recyclerView.itemAnimator = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
