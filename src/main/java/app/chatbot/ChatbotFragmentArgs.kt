/*
 * Carries the Chatbot navigation argument and converts it to and from a Bundle under the key
 * "chatbot". toBundle chooses Parcelable or Serializable storage by checking the Chatbot class
 * itself rather than the instance, and prefers Parcelable when both apply. fromBundle reads the
 * value back under the same key, so both methods must use it. fromBundle throws instead of
 * returning a partial object: IllegalArgumentException when the key is missing or holds null, and
 * UnsupportedOperationException when Chatbot is neither Parcelable nor Serializable.
 */
package app.chatbot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import java.io.Serializable

data class ChatbotFragmentArgs(
    val chatbot: Chatbot,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java)) {
            result.putParcelable("chatbot", this.chatbot as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
            result.putSerializable("chatbot", this.chatbot as Serializable)
        } else {
            throw UnsupportedOperationException(Chatbot::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatbotFragmentArgs {
            // Lets the bundle unmarshal Chatbot with the app's class loader.
            bundle.classLoader = ChatbotFragmentArgs::class.java.classLoader
            val __chatbot : Chatbot?
            if (bundle.containsKey("chatbot")) {
                if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java) ||
                        Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the check below
                    // instead of failing the cast.
                    __chatbot = bundle.get("chatbot") as Chatbot?
                } else {
                    throw UnsupportedOperationException(Chatbot::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__chatbot == null) {
                    throw IllegalArgumentException("Argument \"chatbot\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatbot\" is missing and does not have an android:defaultValue")
            }
            return ChatbotFragmentArgs(__chatbot)
        }
    }
}
