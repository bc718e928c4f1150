/*
 * Runs the chatbot conversation screen of a lesson. It passes the navigation argument to its view
 * model, binds the message, goal and help lists to the view model's flows, and mirrors the phase,
 * interaction, help container and options states onto views. Touches on the help list and the help
 * handle are forwarded to helpContainer, and on the help list the direction of the first move
 * decides who owns the gesture. Lesson pause and resume are shared with the lesson view model, and
 * resume is skipped while the chatbot is in ChatbotState.TUTORIAL. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationRunner
import app.chatbot.ChatItem as ChatMessage
import app.chatbot.ChatbotAdapterObserver
import app.chatbot.ChatbotLifecycleObserver as ChatbotBackStackEntryObserver
import app.chatbot.ChatbotEntryMapper
import app.chatbot.ChatbotFragmentArgs
import app.chatbot.ReachedGoalsCounterViewFactory as ChatbotFragmentNavigatorHolder
import app.chatbot.ChatbotGoalViewHolderFactory
import app.chatbot.ChatbotHelpAdapterFactory
import app.chatbot.ChatbotItemAnimator
import app.chatbot.ChatbotMotionListener
import app.chatbot.ChatbotPhase as ChatbotState
import app.chatbot.ChatbotViewHolderFactory
import app.chatbot.MessageKeyExtractor
import app.chatbot.ChatbotTouchListener as MessageListTouchListener
import app.chatbot.ReachedGoalItem
import app.chatbot.UserMessageItem
import animation.AnimationRequest
import app.chatbot.ChatbotFragmentTouchListener
import app.chatbot.ChatbotInputTouchListener
import app.chatbot.ChatbotOptionsState
import app.chatbot.LoadAvatarImageCollector
import app.chatbot.RemoveLifecycleObserver
import app.chatbot.UpdateChatbotAction
import app.chatbot.subscribeToAvatarState
import app.chatbot.subscribeToKeyboardState
import app.permission.PermissionRequester
import app.textinput.ExerciseInteractionState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filterNotNull
import choicedialog.ChoiceDialog
import com.application.xeropan.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.choice_dialog.Choice
import coroutines.launchOnViewLifecycle
import databinding.ChatbotFragmentBinding
import databinding.ShimmerImageBinding
import app.di.DateTimeProvider
import decoration.SpacingItemDecoration as SpeechRecognizerItemDecoration
import adapter.ItemTypeRegistry
import javax.inject.Inject
import app.keyboard.KeyboardManager
import kotlin.math.abs
import kotlinx.coroutines.delay
import app.lesson3.LessonView
import lifecycleext.doOnDestroy
import recycler.BindingAdapter as SpeechRecognizerAdapter
import recycler.bind as bindToFlow
import recycler.applyItemDecoration as setSingleItemDecoration
import app.widget.StickyAvatarScrollListener
import app.imageloading.loadImage
import specialcharacters.setupSpecialCharacters
import touch.setOnTouchEventListener

class ChatbotFragment : BaseFragment() {

    @Inject
    override lateinit var viewModel: ChatbotView

    @Inject
    lateinit var sharedViewModel: LessonView

    private val args by navArgs<ChatbotFragmentArgs>()

    @Inject
    lateinit var requestManager: RequestManager

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var animationRunner: AnimationRunner

    @Inject
    lateinit var keyboardManager: KeyboardManager

    @Inject
    lateinit var dateTimeProvider: DateTimeProvider

    @Inject
    lateinit var stickyChatbotAvatarScrollListener: StickyAvatarScrollListener

    /**
     * Non-null only from onCreateView until onDestroyView. The binding getter throws outside that
     * window, so callbacks that may run later check currentBinding first, as
     * openHelpFallbackIfEmpty, approachSlideShowAnimation and onSaveInstanceState do.
     */
    private var currentBinding: ChatbotFragmentBinding? = null

    /**
     * True while a fallback opening is in progress and cleared 300 ms later, so repeated layout
     * passes in that window do not call openHelp and loadHelpFallback again.
     */
    private var helpFallbackOpeningIsRunning = false

    val binding: ChatbotFragmentBinding
        get() = currentBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the chatbot from the navigation arguments to the view model before onViewCreated
        // starts collecting its flows.
        viewModel.setChatbot(args.chatbot)
        // Only the value MicrophonePermissionDialogFragmentResult acts. A missing or different
        // string is ignored.
        setFragmentResultListener("MicrophonePermissionDialogFragmentRequestKey") { _, bundle ->
            when (bundle.getString("MicrophonePermissionDialogFragmentBundleKey")) {
                "MicrophonePermissionDialogFragmentResult" -> {
                    // Opens this app's details page in the system settings, where the permission
                    // can be granted by hand. The package URI selects the app, and the flags start
                    // the page in a new task kept out of history and recents.
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:${requireContext().packageName}")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    requireActivity().startActivity(intent)
                }
            }
        }
        // Results from the restart dialog choose between restarting the conversation and
        // restarting the tutorial. Any other value does nothing.
        setFragmentResultListener("restart_conversation") { _, bundle ->
            when (bundle.getString("restart_conversation_bundle_key")) {
                "restart_conversation_result" -> {
                    viewModel.restartConversation()
                }
                "restart_tutorial_result" -> viewModel.restartTutorial()
            }
        }
        // Staying in the lesson resumes it, except in the tutorial phase, which matches onResume.
        // Every choice, STAY_IN_LESSON included, is then passed on to the shared view model.
        ChoiceDialog.setResultListener(this) { choice ->
            if (choice == Choice.STAY_IN_LESSON) {
                if (viewModel.chatbotState.value != ChatbotState.TUTORIAL) {
                    sharedViewModel.resumeLesson()
                }
            }
            sharedViewModel.onChoiceSelected(choice)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. Setting the view lifecycle owner lets the
        // layout's binding expressions, including those in the included chat input, update only
        // while the view is alive.
        currentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_bot, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.chatInput.viewModel = binding.viewModel

        // Restores the help container position saved in onSaveInstanceState. On a first start the
        // layout keeps its own initial position.
        if (savedInstanceState != null) {
            val progress =
                savedInstanceState.getFloat(HELP_CONTAINER_MOTION_PROGRESS_SAVED_STATE_KEY)
            binding.helpContainer.progress = progress
        }

        return binding.root
    }

    /**
     * Detaching the adapters drops their view holder factories, which were built with this
     * fragment, before the view goes away. The binding is nulled last because the steps before it
     * still read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.messageRecyclerView.adapter = null
        binding.chatInput.specialCharacters.adapter = null
        binding.goalRecyclerView.adapter = null
        stickyChatbotAvatarScrollListener.clear()
        currentBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the lesson clock stops whenever this screen is not in the
        // foreground.
        sharedViewModel.pauseLesson()
    }

    override fun onResume() {
        super.onResume()

        // During the tutorial the lesson stays paused, even though the screen is visible.
        if (viewModel.chatbotState.value != ChatbotState.TUTORIAL) {
            sharedViewModel.resumeLesson()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The progress is stored only while the view exists; without a view nothing is stored.
        currentBinding?.let {
            outState.putFloat(HELP_CONTAINER_MOTION_PROGRESS_SAVED_STATE_KEY, it.helpContainer.progress)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before any collector below starts.
        sharedViewModel.onChatbotScreenCreated()

        launchOnViewLifecycle {
            // Null emissions are dropped, so the avatar loads only once a chatbot is present.
            viewModel.getChatbotFlow().filterNotNull().collect(LoadAvatarImageCollector(this@ChatbotFragment))
        }

        launchOnViewLifecycle {
            // While the tutorial runs, helpContainer ignores its own touch handling.
            viewModel.chatbotState.collect { state ->
                binding.helpContainer.isInteractionEnabled = state != ChatbotState.TUTORIAL
            }
        }

        launchOnViewLifecycle {
            // Only DISABLED turns the text field off; every other state enables it.
            viewModel.interactionState.collect { state ->
                binding.chatInput.textInput.isEnabled = state != ExerciseInteractionState.DISABLED
            }
        }

        launchOnViewLifecycle {
            // Each emitted id becomes the container's transition target, so the view model decides
            // whether help is open.
            viewModel.helpContainerState.collect { stateId ->
                binding.helpContainer.transitionToState(stateId)
            }
        }

        val lifecycleObserver = ChatbotBackStackEntryObserver(this)
        // The back stack entry of this destination can outlive the view. The observer is removed
        // when the view lifecycle is destroyed, so each view creation adds exactly one observer
        // and takes it away again.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.chatbotFragment)
        navBackStackEntry.lifecycle.addObserver(lifecycleObserver)
        viewLifecycleOwner.doOnDestroy(RemoveLifecycleObserver(navBackStackEntry, lifecycleObserver))

        launchOnViewLifecycle {
            // Hides the list through alpha rather than visibility, so it stays laid out.
            // openHelpFallbackIfEmpty acts only when alpha is exactly 1f, that is, when the
            // options are not HIDDEN.
            viewModel.getOptionsState().collect { state ->
                binding.helpRecyclerView.alpha = if (state != ChatbotOptionsState.HIDDEN) 1f else 0f
            }
        }

        // Touches on the record button go to the view model's onHelpTouched.
        binding.chatInput.recordButton.setOnTouchEventListener(viewModel::onHelpTouched)

        binding.messageRecyclerView.setOnTouchListener(MessageListTouchListener(this))

        // All four animation kinds last 400 ms, so inserts, moves and removals stay in step.
        binding.messageRecyclerView.itemAnimator = ChatbotItemAnimator(this).apply {
            addDuration = 400
            changeDuration = 400
            moveDuration = 400
            removeDuration = 400
        }

        // Items count as the same when their ids match; see messagesDiffCallback.
        val messagesAdapter = SpeechRecognizerAdapter(
            messagesDiffCallback,
            ChatbotViewHolderFactory(this, binding.messageRecyclerView),
            MessageKeyExtractor
        )
        // The observer is told of every adapter change, together with the list and this fragment.
        messagesAdapter.registerAdapterDataObserver(
            ChatbotAdapterObserver(binding.messageRecyclerView, this)
        )
        binding.messageRecyclerView.bindToFlow(
            viewLifecycleOwner.lifecycleScope,
            viewModel.getMessages(),
            messagesAdapter,
            true,
            LinearLayoutManager(requireContext()).apply {
                // Fills the list from the bottom, so the newest messages sit at the bottom as in a
                // chat.
                stackFromEnd = true
            }
        )
        // Spacing of 4 between vertically stacked messages.
        binding.messageRecyclerView.setSingleItemDecoration(
            SpeechRecognizerItemDecoration(RecyclerView.VERTICAL, 4)
        )

        // Goals use a default item type registry and no diff callback.
        binding.goalRecyclerView.bindToFlow(
            viewLifecycleOwner.lifecycleScope,
            viewModel.getGoals(),
            SpeechRecognizerAdapter(ItemTypeRegistry(), ChatbotGoalViewHolderFactory)
        )

        // Help entries scroll sideways in a horizontal list.
        binding.helpRecyclerView.bindToFlow(
            viewLifecycleOwner.lifecycleScope,
            viewModel.getChatItems(),
            SpeechRecognizerAdapter(
                helpItemDiffCallback,
                ChatbotHelpAdapterFactory(this),
                ChatbotEntryMapper
            ),
            layoutManager = LinearLayoutManager(
                binding.helpRecyclerView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding.helpRecyclerView.setSingleItemDecoration(
            SpeechRecognizerItemDecoration(RecyclerView.HORIZONTAL, 4)
        )
        // Without an animator, item changes in the help list show at once.
        binding.helpRecyclerView.itemAnimator = null

        // The first noticeable move decides whether the gesture drives the help container
        // vertically or is left to the horizontal help list.
        val oldX = Ref.FloatRef()
        val oldY = Ref.FloatRef()
        // These holders are shared with the help list's touch listener. The X and Y values keep
        // the ACTION_DOWN position, and the Boolean stays null until the gesture's direction is
        // decided: true means vertical, false means horizontal.
        val isContainerViewVerticallyScrollable = Ref.ObjectRef<Boolean?>()
        // The help list leaves each touch to itself (horizontal scrolling), see handleHelpRecyclerTouch.
        binding.helpRecyclerView.setOnTouchListener(ChatbotInputTouchListener(oldX, oldY, this, isContainerViewVerticallyScrollable))

        // Every touch on the handle goes straight to helpContainer.
        binding.helpHandle.setOnTouchListener(ChatbotFragmentTouchListener(this))

        // Fills the special characters row from the view model's flow and ties it to the chat text
        // input.
        binding.chatInput.specialCharacters.setupSpecialCharacters(
            viewLifecycleOwner.lifecycleScope,
            viewModel.specialCharacters,
            binding.chatInput.textInput
        )

        with(binding) {
            helpButton.setOnClickListener {
                // The help button opens the help container by transitioning to its end state.
                helpContainer.transitionToEnd()
            }
        }
        // Supplies the views that viewSwitcher shows for the reached goals counter.
        binding.viewSwitcher.setFactory(ChatbotFragmentNavigatorHolder(this))
        binding.helpContainer.setTransitionListener(ChatbotMotionListener(this))

        // Both avatar views follow the message list's scroll. The listener's views are cleared in
        // onDestroyView.
        stickyChatbotAvatarScrollListener.setViews(
            listOf(binding.chatbotAvatar, binding.chatbotAvatarLayout.root)
        )
        binding.messageRecyclerView.addOnScrollListener(stickyChatbotAvatarScrollListener)

        // Runs after every layout pass of the help list, which covers the list turning visible or
        // becoming empty.
        binding.helpRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            openHelpFallbackIfEmpty()
        }

        // The remaining subscriptions live outside this class and receive the fragment.
        launchOnViewLifecycle { with(SubscribeToActionsCoroutine) { subscribeToActions(this@ChatbotFragment) } }
        launchOnViewLifecycle { with(LearnAction) { subscribeToScreenState(this@ChatbotFragment) } }
        launchOnViewLifecycle { subscribeToAvatarState(this@ChatbotFragment) }
        launchOnViewLifecycle { subscribeToKeyboardState(this@ChatbotFragment) }
        // The reached goals' counter and the translation of a tapped word.
        launchOnViewLifecycle {
            viewModel.getGoals().collect { goals ->
                binding.viewSwitcher.setCurrentText(getString(R.string.chatbot_reached_goals_counter, goals.count { it.isSelected }, goals.size))
            }
        }
        // A null translation sets null text, which leaves the field empty.
        launchOnViewLifecycle { viewModel.getTranslation().collect { binding.machineTranslation.text = it?.title } }
    }

    // Opens the help with its fallback content when the help list is shown but has no items.
    private fun openHelpFallbackIfEmpty() {
        // Returns if the view is gone or a fallback opening started less than 300 ms ago.
        if (currentBinding == null || helpFallbackOpeningIsRunning) {
            return
        }

        // Also returns if there is no adapter, because a null itemCount is not 0. For example,
        // alpha 1f with 3 items returns, while alpha 1f with 0 items goes on.
        if (binding.helpRecyclerView.alpha != 1f || binding.helpRecyclerView.adapter?.itemCount != 0) {
            return
        }

        // Set before the calls, so a layout pass they trigger cannot start a second opening.
        helpFallbackOpeningIsRunning = true
        viewModel.openHelp()
        viewModel.loadHelpFallback()

        launchOnViewLifecycle {
            // Clears the flag after 300 ms of the view's lifecycle.
            delay(300)
            helpFallbackOpeningIsRunning = false
        }
    }

    /**
     * A new message slides in: the sticky avatar follows the conversation's end.
     */
    fun approachSlideShowAnimation(animate: Boolean) {
        // Refreshes the avatar listener only while the view exists.
        if (currentBinding != null) stickyChatbotAvatarScrollListener.refresh()
    }

    /**
     * Reveals the goal's star with its animation; its end tells the view model the goal is shown.
     */
    fun showReachedGoal(goalView: View, item: ReachedGoalItem) {
        // Made visible first, so the animation plays on a shown view.
        goalView.visibility = View.VISIBLE
        animationRunner.animate(goalView, AnimationRequest(UpdateChatbotAction(this, item)))
    }

    fun loadCircleAvatar(imageUrl: String?, shimmerImageBinding: ShimmerImageBinding) {
        // Crops the image to a circle and shows a circular placeholder until it loads.
        loadImageIntoShimmer(
            shimmerImageBinding,
            imageUrl,
            R.drawable.ic_circle_image_placeholder,
            RequestOptions().circleCrop()
        )
    }

    fun loadImageIntoShimmer(
        shimmerImageBinding: ShimmerImageBinding,
        imageUrl: String?,
        placeholder: Int,
        requestOptions: RequestOptions
    ) {
        // Loads through the injected Glide request manager into the image inside the shimmer
        // layout.
        shimmerImageBinding.shimmerLayout.loadImage(
            requestManager,
            shimmerImageBinding.image,
            imageUrl,
            placeholder,
            requestOptions
        )
    }

    companion object {
        /**
         * The help list's touches (ChatbotInputTouchListener): the first noticeable move decides
         * whether the gesture drives the help container vertically or is left to the horizontal
         * help list.
         */
        @JvmStatic
        fun handleHelpRecyclerTouch(
            oldX: Ref.FloatRef,
            oldY: Ref.FloatRef,
            fragment: ChatbotFragment,
            isContainerViewVerticallyScrollable: Ref.ObjectRef<Boolean?>,
            event: MotionEvent,
        ) {
            // dx and dy are always measured from the ACTION_DOWN position, because MOVE never
            // updates oldX or oldY.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    oldX.element = event.x
                    oldY.element = event.y
                    // Forwarded so the container sees the start of every gesture, whichever
                    // direction wins later.
                    fragment.binding.helpContainer.onTouchEvent(event)
                }

                MotionEvent.ACTION_UP -> {
                    // Resets the decision, so the next gesture chooses its direction again.
                    isContainerViewVerticallyScrollable.element = null
                    fragment.binding.helpContainer.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - oldX.element
                    val dy = event.y - oldY.element
                    // A move that is still at the down point decides nothing.
                    if (dy != 0f || dx != 0f) {
                        // Vertical wins when |dy| × 1.25 > |dx|. For example, dx 10 with dy 9
                        // gives 11.25 > 10, which is vertical; dy 7 gives 8.75, which is
                        // horizontal.
                        if (abs(dy * 1.25) > abs(dx)) {
                            // Decided only once per gesture, by the first move.
                            if (isContainerViewVerticallyScrollable.element == null) {
                                isContainerViewVerticallyScrollable.element = true
                            }
                            if (isContainerViewVerticallyScrollable.element == true) {
                                // Later moves go to the container only when the gesture was judged
                                // vertical, even if a single move leans sideways.
                                fragment.binding.helpContainer.onTouchEvent(event)
                            }
                        } else if (isContainerViewVerticallyScrollable.element == null) {
                            // Once judged horizontal, the container receives no moves until
                            // ACTION_UP.
                            isContainerViewVerticallyScrollable.element = false
                        }
                    }
                }
            }
        }

        /**
         * The help handle's touches (ChatbotFragmentTouchListener) drive the help container.
         */
        @JvmStatic
        fun onHelpContainerTouch(fragment: ChatbotFragment, event: MotionEvent): Boolean =
            fragment.binding.helpContainer.onTouchEvent(event)

        private const val HELP_CONTAINER_MOTION_PROGRESS_SAVED_STATE_KEY = "HELP_CONTAINER_MOTION_PROGRESS"

        /**
         * Messages are the same item when their ids match.
         */
        private val messagesDiffCallback = object : DiffUtil.ItemCallback<ChatMessage>() {
            override fun areItemsTheSame(
                oldMessage: ChatMessage,
                newMessage: ChatMessage
            ) = oldMessage.id == newMessage.id

            override fun areContentsTheSame(
                oldMessage: ChatMessage,
                newMessage: ChatMessage
            ) = (oldMessage is ReachedGoalItem && newMessage is ReachedGoalItem)
                    || oldMessage == newMessage
                    || oldMessage is UserMessageItem && newMessage is UserMessageItem
                    && oldMessage.id == newMessage.id
                    && oldMessage.text == newMessage.text
                    && oldMessage.isCorrect == newMessage.isCorrect
        }

        /**
         * Help entries match by message. Placeholders never count as the same item, so a new list
         * replaces them instead of updating them; their contents compare by size.
         */
        private val helpItemDiffCallback = object : DiffUtil.ItemCallback<ChatItem>() {
            override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean = when {
                oldItem is ChatItem.Help && newItem is ChatItem.Help -> oldItem.message == newItem.message
                else -> false
            }

            override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean = when {
                oldItem is ChatItem.Help && newItem is ChatItem.Help -> oldItem.message == newItem.message
                oldItem is ChatItem.Placeholder && newItem is ChatItem.Placeholder -> oldItem.size == newItem.size
                else -> false
            }
        }
    }
}
