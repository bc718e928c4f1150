/*
 * Button that applies the primary background, text colour and LabelM text style in code, without
 * caps and without a state list animator.
 */
package com.belriria.student.custom_view.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.application.xeropan.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

class CustomButton constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs) {
    init {
        background = AppCompatResources.getDrawable(context, R.drawable.primary_button_bg)
        setTextColor(ResourcesCompat.getColor(context.resources, R.color.primary_button_text_color, context.theme))
        setAllCaps(false)
        TextViewCompat.setTextAppearance(this, R.style.LabelM)
        // Null removes the state list animator, so pressing the button runs no state-driven
        // animation such as an elevation change.
        stateListAnimator = null
    }
}
