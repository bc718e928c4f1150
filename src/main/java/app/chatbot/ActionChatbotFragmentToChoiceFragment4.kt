/*
 * Builds the navigation action from the chatbot screen to the choice screen; each read of
 * arguments creates a new Bundle holding the ChoiceType under the key "args".
 */
package app.chatbot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.application.xeropan.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

data class ActionChatbotFragmentToChoiceFragment4(
    val args: ChoiceType,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_chatbotFragment_to_choiceFragment4

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every instance takes the same branch; a type
            // implementing neither interface makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
                result.putParcelable("args", this.args as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
                result.putSerializable("args", this.args as Serializable)
            } else {
                throw UnsupportedOperationException(ChoiceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
