/*
 * Holds the navigation arguments for the conversation speed screen and rebuilds them from a
 * Bundle. The bundle must carry a non-null chatbot under the key chatbot.
 */
package conversation.speed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import java.io.Serializable

data class ConversationSpeedFragmentArgs(
  val chatbot: Chatbot,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ConversationSpeedFragmentArgs {
      // The class loader is set first so the Chatbot value can be unpacked from the bundle.
      bundle.setClassLoader(ConversationSpeedFragmentArgs::class.java.classLoader)
      val __chatbot : Chatbot?
      if (bundle.containsKey("chatbot")) {
        // The value is read only if Chatbot is Parcelable or Serializable; any other type throws.
        if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java) ||
            Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
          __chatbot = bundle.get("chatbot") as Chatbot?
        } else {
          throw UnsupportedOperationException(Chatbot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__chatbot == null) {
          throw IllegalArgumentException("Argument \"chatbot\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatbot\" is missing and does not have an android:defaultValue")
      }
      return ConversationSpeedFragmentArgs(__chatbot)
    }
  }
}
