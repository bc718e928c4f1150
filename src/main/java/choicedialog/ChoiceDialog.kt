package choicedialog

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.feature.choice_dialog.Choice

/**
 * The choice dialog seen from the screen that opened it.
 */
object ChoiceDialog {
    /**
     * Hands each choice made in the dialog to listener (its fragment result "CHOICE_REQUEST_KEY").
     */
    fun setResultListener(fragment: Fragment, listener: (Choice) -> Unit) =
        fragment.setFragmentResultListener("CHOICE_REQUEST_KEY") { _, bundle ->
            listener(BundleCompat.getParcelable(bundle, "CHOICE", Choice::class.java)!!)
        }
}
