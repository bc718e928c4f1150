/*
 * Rebuilds the StoryIntroStage argument from a Bundle such as the one ActionStoryIntroFragmentSelf
 * produces. It fails fast when the value is absent, null or of an unsupported kind.
 */
package app.onboarding.storyintro

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import java.io.Serializable
import androidx.navigation.NavArgs

data class StoryIntroFragmentArgs(
    val stage: StoryIntroStage
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryIntroFragmentArgs {
            // Sets the class loader so the Bundle can unpack Parcelable or Serializable values of
            // the app's own classes.
            bundle.classLoader = StoryIntroFragmentArgs::class.java.classLoader
            val __stage : StoryIntroStage?
            if (bundle.containsKey("stage")) {
                // Parcelable and Serializable values are both read with get and a cast; this check
                // only rejects types that are neither.
                if (Parcelable::class.java.isAssignableFrom(StoryIntroStage::class.java) ||
                        Serializable::class.java.isAssignableFrom(StoryIntroStage::class.java)) {
                    __stage = bundle.get("stage") as StoryIntroStage?
                } else {
                    throw UnsupportedOperationException(StoryIntroStage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, which is rejected because stage is
                // non-null.
                if (__stage == null) {
                    throw IllegalArgumentException("Argument \"stage\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a Bundle without "stage" cannot produce args.
                throw IllegalArgumentException("Required argument \"stage\" is missing and does not have an android:defaultValue")
            }
            return StoryIntroFragmentArgs(__stage)
        }
    }
}
