/*
 * Pushes every edit of the code input field into the fragment's view model; only onTextChanged
 * does work.
 */
package app.promotion

import android.text.Editable
import android.text.TextWatcher
import com.belriria.student.feature.dashboard.settings.promotion_code.PromotionCodeFragment

class PromotionCodeTextWatcher(
    private val fragment: PromotionCodeFragment
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Kotlin's nullable toString turns a null text into the string "null".
        fragment.viewModel.updateCode(text.toString())
    }

    override fun afterTextChanged(text: Editable?) {
    }
}
