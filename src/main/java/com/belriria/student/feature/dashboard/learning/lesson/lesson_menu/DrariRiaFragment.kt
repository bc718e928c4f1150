/*
 * Drives a lesson menu from its view model. Navigation arguments reach the view model in onCreate,
 * and onViewCreated binds the view model's menuItems to the recycler and collects its actions.
 * Each action becomes a navigation step, a fragment result under the key "restart_conversation",
 * or an activity launch. The binding exists only between onCreateView and onDestroyView, and the
 * adapter is detached before the binding is cleared.
 */
package com.belriria.student.feature.dashboard.learning.lesson.lesson_menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import binding.FragmentLessonMenuBinding
import com.application.xeropan.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import decoration.SpacingItemDecoration
import adapter.ItemTypeRegistry
import javax.inject.Inject
import drariria.DrariRiaAction
import drariria.DrariRiaFragmentArgs
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LessonType
import navigation.NavigationHelper
import drariria.DrariRiaViewModel
import launcher.LifecycleLauncher
import recycler.BindingAdapter
import recycler.BindingListAdapter
import app.settings.items.SettingsItem
import binding.ItemSettingsListBinding
import recycler.RecyclerBinder

/**
 * Bottom sheet listing lesson menu items; clicks go to the view model, which decides when the
 * sheet closes by sending an action.
 */
class DrariRiaFragment : BaseBottomSheetDialogFragment() {

    private val args: DrariRiaFragmentArgs by navArgs()

    @Inject
    override lateinit var viewModel: DrariRiaViewModel

    fun provideViewModel(): DrariRiaViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated starts collecting items and actions, so the view model has the
        // lesson id and the nullable chatbot before the list is bound.
        viewModel.setLessonData(args.lessonId, args.chatbot)
    }

    private var currentBinding: FragmentLessonMenuBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentLessonMenuBinding>(inflater, R.layout.fragment_lesson_menu, container, false)
        currentBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        return currentBinding!!.root
    }

    override fun onDestroyView() {
        // The adapter is detached before super.onDestroyView so the recycler stops holding it and
        // its row callbacks, which reference the view model; the !! assumes onCreateView ran.
        currentBinding!!.recyclerView.adapter = null;
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleLauncher.launch(this) {
            // The conversation speed takes the menu's place; the other actions close it, the restarts
            // handing the chatbot their result, the vocabulary lesson and the paywall opening first.
            viewModel.actions.collect {
                when (it) {
                    // return@collect skips the dismiss() call after the when, so the navigation
                    // replaces this sheet instead of closing it first.
                    DrariRiaAction.ShowConversationSpeed -> return@collect findNavController().navigate(R.id.action_drariRiaFragment_to_conversationSpeedFragment, bundleOf("chatbot" to args.chatbot))
                    // Both restarts share the request key and the bundle key; a listener can tell
                    // them apart only by the string value.
                    DrariRiaAction.RestartConversation -> setFragmentResult("restart_conversation", bundleOf("restart_conversation_bundle_key" to "restart_conversation_result"))
                    DrariRiaAction.RestartTutorial -> setFragmentResult("restart_conversation", bundleOf("restart_conversation_bundle_key" to "restart_tutorial_result"))
                    // If args.chatbot is null, the lesson is opened with a null vocabulary lesson
                    // id.
                    DrariRiaAction.OpenVocabularyLesson ->
                        NavigationHelper.openLesson(requireActivity(), LessonArguments(args.chatbot?.vocabularyLessonId, LessonType.EXPRESSION_EXERCISE))
                    DrariRiaAction.ShowPaywall ->
                        NavigationHelper.openShop(requireActivity(), ShopActivityStartDestination.Sales(SalesMode.FetchByPosition(SalesPosition.LOCKED_CONTENT)))
                    // ReportError does nothing of its own; it only falls through to dismiss().
                    DrariRiaAction.ReportError -> Unit
                }
                dismiss()
            }
        }

        currentBinding!!.recyclerView.apply {
            // Row taps go to onItemClicked, while the switch's own click listener reports
            // isChecked, which already holds the toggled state when the click arrives.
            RecyclerBinder.bind(this, viewLifecycleOwner.lifecycleScope, viewModel.menuItems, BindingAdapter(ItemTypeRegistry(), { parent, _ -> BindingListAdapter<SettingsItem>(parent, R.layout.item_settings_list, { item -> (this as ItemSettingsListBinding).settingsSwitch.setOnClickListener { viewModel.onItemSwitchStateChanged(item, settingsSwitch.isChecked) } }) { item, _ -> viewModel.onItemClicked(item) } }))
            RecyclerBinder.addDecoration(this, SpacingItemDecoration(1))
            // With no item animator, updates from the menuItems flow redraw rows without the
            // default change animation.
            itemAnimator = null
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
