/*
 * Creates each goal row from the item_chatbot_goal layout; the viewType argument is ignored, so
 * every type passed here gets that same layout.
 */
package app.chatbot

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import recycler.BindingListAdapter

object ChatbotGoalViewHolderFactory : (ViewGroup, Int) -> BindingListAdapter<out ViewDataBinding> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<out ViewDataBinding> {
        return BindingListAdapter<ViewDataBinding>(parent, R.layout.item_chatbot_goal)
    }
}
