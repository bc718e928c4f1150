/*
 * Builds a RecyclerView row adapter for each chat view type and binds chat models into it. invoke
 * maps viewType 0–4 to a layout. It then gives BindingListAdapter an onBind lambda whose receiver
 * is cast to the binding that matches the model's class. Image loading, link formatting, touch
 * handling and the goal and answer animations are handed back to the fragment, so the fragment
 * must be attached when rows bind.
 */
package app.chatbot

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import recycler.BindingListAdapter
import animation.AnimationRequest
import app.binding.BotImageMessageBinding
import app.binding.BotTextMessageBinding
import app.binding.BotTypingBinding
import app.binding.ReachedGoalBinding
import app.binding.UserMessageBinding
import app.text.TextLinkBinder
import app.touch.InvokerTouchListener
import com.application.xeropan.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * Serves as a (parent, viewType) to adapter function; recyclerView supplies resources only.
 */
class ChatbotViewHolderFactory(private val fragment: ChatbotFragment, private val recyclerView: RecyclerView) :
    Function2<ViewGroup, Int, BindingListAdapter<*>> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> {
        // These numbers match the chat items' view types, such as 0 for BotTextMessage and 1 for
        // BotImageMessage; any value outside 0–4 throws.
        val layoutId = when (viewType) {
            0 -> R.layout.item_chatbot_message
            1 -> R.layout.item_chatbot_message_image
            2 -> R.layout.item_chatbot_user_message
            3 -> R.layout.item_chatbot_typing
            4 -> R.layout.item_chatbot_reached_goal
            else -> throw IllegalArgumentException("Wrong itemView type")
        }
        return BindingListAdapter(parent, layoutId, onBind = { model: ChatItem ->
            if (model is BotTextMessage) {
                // The cast assumes the layout chosen above matches the model; a mismatched
                // viewType throws ClassCastException here.
                val binding = this as BotTextMessageBinding
                if (model.avatarImageUri != null) {
                    fragment.loadCircleAvatar(model.avatarImageUri, binding.avatar)
                }
                binding.messageContainer.setOnClickListener(ChatbotModelClickListener(fragment, model))
                TextLinkBinder.bind(binding.label, model.text, fragment.requireContext(), UrlSpanFormatter(fragment))
                // Touches on the label are also passed to the view model's onChatTouched.
                binding.label.setOnTouchListener(InvokerTouchListener(binding.label, fragment.viewModel::onChatTouched))
            } else if (model is BotImageMessage) {
                val binding = this as BotImageMessageBinding
                if (model.imageUri != null) {
                    // The radius is a pixel dimension truncated to Int for RoundedCorners, applied
                    // after the center crop.
                    val radius: Float = recyclerView.getResources().getDimension(R.dimen.small_radius)
                    val options = RequestOptions()
                    options.transform(CenterCrop(), RoundedCorners(radius.toInt()))
                    fragment.loadImageIntoShimmer(binding.imageWithShimmer, model.imageUri, R.drawable.ic_image_placeholder, options)
                }
                if (model.avatarImageUri != null) {
                    fragment.loadCircleAvatar(model.avatarImageUri, binding.avatar)
                }
            } else if (model is BotTypingItem) {
                val binding = this as BotTypingBinding
                // A repeat count of -1 makes the typing animation loop without end.
                binding.typingAnimation.repeatCount = -1
                val uiMode = fragment.requireView().context.resources.configuration.uiMode
                binding.typingAnimation.setAnimation(R.raw.bot_typing)
            } else if (model is ReachedGoalItem) {
                val binding = this as ReachedGoalBinding
                // Goals count from 1 and frames from 0. With reachedGoalsCount 2 the index is 1,
                // so frame 1 shows, frame 2 is active and frame 3 is hidden. A count of 0 hides
                // all three frames, and a count above 3 shows all three.
                val activeGoalIndex: Int = model.reachedGoalsCount.minus(1)
                mutableListOf(binding.goalFrame1, binding.goalFrame2, binding.goalFrame3).forEachIndexed { i: Int, goalView: View ->
                    if (i < activeGoalIndex) {
                        goalView.visibility = View.VISIBLE
                    } else if (i == activeGoalIndex) {
                        if (model.shouldAnimate) {
                            // The fragment reveals the new goal 400 ms later on the main thread;
                            // until then the frame keeps its previous visibility.
                            Handler(Looper.getMainLooper()).postDelayed({ fragment.showReachedGoal(goalView, model) }, 400L)
                        } else {
                            goalView.visibility = View.VISIBLE
                        }
                    } else {
                        goalView.visibility = View.INVISIBLE
                    }
                }
            } else if (model is UserMessageItem) {
                val binding = this as UserMessageBinding
                // The indicator shows only for correct answers; when shouldAnimate is set, the
                // animation runner takes over with requests built from the binding, fragment and
                // model.
                if (!model.isCorrect) {
                    binding.correctAnswerIndicator.setVisibility(View.INVISIBLE)
                } else if (model.shouldAnimate) {
                    fragment.animationRunner.animate(binding.correctAnswerIndicator, AnimationRequest(HideViewAndSelectAnswer(binding, fragment, model), ShowViewLambda(binding)))
                } else {
                    binding.correctAnswerIndicator.setVisibility(View.VISIBLE)
                }
            }
        })
    }
}
