/*
 * View binding for a text field. bind casts the given root to TextInputLayout and finds the edit
 * text by id, and the two setters write the layout's error text and helper text.
 */
package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.application.xeropan.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of input_field, the text field a screen includes: the layout and its "input", with
 * the error or success text shown under it.
 */
class InputFieldBinding private constructor(
    private val rootView: TextInputLayout,
    @JvmField val input: TextInputEditText,
) : ViewBinding {

    override fun getRoot(): TextInputLayout = rootView

    /** Shows the text as the field's error; null clears it. */
    fun setErrorText(text: String?) {
        rootView.error = text
    }

    /** Shows the text under the field as its helper text; null clears it. */
    fun setSuccessText(text: String?) {
        rootView.helperText = text
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): InputFieldBinding =
            InputFieldBinding(rootView as TextInputLayout, rootView.findViewById(R.id.input))
    }
}
