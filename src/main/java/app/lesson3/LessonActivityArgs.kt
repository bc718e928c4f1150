/*
 * Carries the LessonArguments a screen is started with, packed into a Bundle and read back from it
 * under the key "lessonArguments". fromBundle reads what toBundle writes. It throws instead of
 * returning when the key is absent or holds null.
 */
package app.lesson3

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import java.io.Serializable
import androidx.navigation.NavArgs

data class LessonActivityArgs(val lessonArguments: LessonArguments) : NavArgs {

    fun toBundle(): Bundle {

        val bundle = Bundle()

        // The branch is chosen by the declared class LessonArguments and not by the runtime value,
        // so every call takes the same path. Parcelable is tried first when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(LessonArguments::class.java)) {

            bundle.putParcelable("lessonArguments", this.lessonArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LessonArguments::class.java)) {

            bundle.putSerializable("lessonArguments", this.lessonArguments as Serializable)
        } else {
            throw UnsupportedOperationException("${LessonArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): LessonActivityArgs {
            // Setting the class loader lets the bundle unparcel the app's own LessonArguments
            // class.
            bundle.classLoader = LessonActivityArgs::class.java.classLoader
            val __lessonArguments: LessonArguments?
            if (!bundle.containsKey("lessonArguments")) {
                throw IllegalArgumentException("Required argument \"lessonArguments\" is missing and does not have an android:defaultValue")
            } else {

                if (!Parcelable::class.java.isAssignableFrom(LessonArguments::class.java)
                    && !Serializable::class.java.isAssignableFrom(LessonArguments::class.java)
                ) {
                    throw UnsupportedOperationException("${LessonArguments::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null passes the cast as null and is rejected just below.
                __lessonArguments = bundle["lessonArguments"] as LessonArguments?
                if (__lessonArguments == null) {
                    throw IllegalArgumentException("Argument \"lessonArguments\" is marked as non-null but was passed a null value.")
                }
            }
            return LessonActivityArgs(__lessonArguments)
        }
    }
}
