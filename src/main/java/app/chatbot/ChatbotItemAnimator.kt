/*
 * Customizes RecyclerView item animations for the chat list. A change where both the old and new
 * holder have view type 2 is reported finished at once, with no animation. Other changes fall back
 * to the default behavior. Newly added rows play slide_from_bottom, loaded with the fragment's
 * context.
 */
package app.chatbot

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class ChatbotItemAnimator(private val fragment: ChatbotFragment) : DefaultItemAnimator() {
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        if (oldHolder.itemViewType == 2 && newHolder.itemViewType == 2) {
            // Changes between two items of view type 2 finish without animation
            dispatchAnimationFinished(oldHolder)
            dispatchAnimationFinished(newHolder)
            return true
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.startAnimation(
            AnimationUtils.loadAnimation(
                fragment.requireContext(),
                R.anim.slide_from_bottom
            )
        )
        // Finishing is dispatched right away and false is returned, so the animator keeps no
        // pending add work; the view animation runs by itself.
        dispatchAnimationFinished(holder)
        return false
    }
}
