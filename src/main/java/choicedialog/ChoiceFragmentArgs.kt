/*
 * Reads the choice dialog's arguments back from the bundle that ChoiceDirections or
 * BranoLorChoiceDirections write.
 */
package choicedialog

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * The choice dialog's navigation arguments: the type of choice to show, stored under "args" as the
 * directions write it.
 */
data class ChoiceFragmentArgs(
    val choiceType: ChoiceType,
) : NavArgs {
    companion object {
        /**
         * Called by navArgs() through reflection. A missing or null type throws, since the
         * argument has no default.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChoiceFragmentArgs {
            // Lets the bundle find the app's own Parcelable classes when it unparcels the choice
            // type.
            bundle.classLoader = ChoiceFragmentArgs::class.java.classLoader
            // The key check comes first, so a missing argument and an argument stored as null give
            // different messages. Example: "args" mapped to null passes this check and fails at
            // the next step.
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            val choiceType = BundleCompat.getParcelable(bundle, "args", ChoiceType::class.java)
                ?: throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
            return ChoiceFragmentArgs(choiceType)
        }
    }
}
