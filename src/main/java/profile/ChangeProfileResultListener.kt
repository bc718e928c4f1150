/*
 * Registers, for the fragment's lifecycle, the receiver of the choice dialog's result on the
 * profile.
 */
package profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.feature.choice_dialog.Choice

/**
 * Hands the choice made in the choice dialog (the fragment result "CHOICE_REQUEST_KEY", under
 * "CHOICE") to [onChoice].
 */
fun Fragment.setChangeProfileResultListener(onChoice: (Choice) -> Unit) {
    // The bundle must hold a Choice under CHOICE; a missing one throws NullPointerException.
    setFragmentResultListener("CHOICE_REQUEST_KEY") { _, bundle ->
        @Suppress("DEPRECATION")
        onChoice(bundle.getParcelable("CHOICE")!!)
    }
}
