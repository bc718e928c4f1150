/*
 * Describes the navigation action R.id.action_storyIntroFragment_self carrying one
 * StoryIntroStage. Each read of arguments builds a new Bundle with the stage under the key
 * "stage", which StoryIntroFragmentArgs.fromBundle reads back.
 */
package app.onboarding.storyintro

import android.os.Bundle
import android.os.Parcelable
import com.application.xeropan.R
import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionStoryIntroFragmentSelf(
    val stage: StoryIntroStage
) : NavDirections {
    override val actionId: Int = R.id.action_storyIntroFragment_self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first. A Kotlin enum is Serializable, so it takes the second
            // branch, and a type that is neither throws when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(StoryIntroStage::class.java)) {
                result.putParcelable("stage", this.stage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StoryIntroStage::class.java)) {
                result.putSerializable("stage", this.stage as Serializable)
            } else {
                throw UnsupportedOperationException(StoryIntroStage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
