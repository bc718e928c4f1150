/*
 * Extension that registers, on the receiving fragment, a fragment-result listener for the info
 * sheet.
 */
package billinginfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import billing.info.ui.InfoTypeResultListener
import com.belriria.student.feature.billing.info.InfoType

/**
 * Hands [callback] the info type the info sheet reports when it closes.
 */
fun Fragment.setInfoResultListener(callback: (InfoType) -> Unit) {
    // The key must match the one the sheet sends its result under, or callback never runs.
    setFragmentResultListener("INFO_REQUEST_KEY", InfoTypeResultListener(callback))
}
