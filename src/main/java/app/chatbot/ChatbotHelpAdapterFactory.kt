/*
 * Builds list adapters for the chatbot's help rows. The view type picks the layout: 0 gives the
 * help text layout, 1 the placeholder, and any other value throws IllegalArgumentException. Each
 * adapter gets a HelpLabelBinder tied to the same fragment, and its binding is linked to the
 * fragment's view model.
 */
package app.chatbot

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.application.xeropan.R
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatItem
import com.belriria.student.feature.dashboard.learning.chatbot.HelpLabelBinder
import app.binding.HelpBinding
import recycler.BindingListAdapter

class ChatbotHelpAdapterFactory(private val fragment: ChatbotFragment) :
    (ViewGroup, Int) -> BindingListAdapter<*> {
    override fun invoke(parent: ViewGroup, viewType: Int): BindingListAdapter<*> {
        val adapterRes: Int = when (viewType) {
            0 -> {
                R.layout.item_chatbot_help_text
            }
            1 -> {
                R.layout.item_chatbot_help_placeholder
            }
            else -> throw IllegalArgumentException("Invalid itemViewType for help item!")
        }

        val adapter = BindingListAdapter<ChatItem>(
            parent,
            adapterRes,
            HelpLabelBinder(fragment)
        )

        val binding = adapter.binding
        // Only a binding of type HelpBinding receives the view model; any other binding is
        // returned without one.
        if (binding is HelpBinding) {
            binding.viewModel = fragment.viewModel
        }

        return adapter
    }
}
