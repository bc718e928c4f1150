package com.belriria.student.custom_view.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.h_2
import com.application.xeropan.R
import f0.a_2
import app.tasks.FontLoader

class CustomButton constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs) {
    init {
        // Set in code, so any background from XML attributes is replaced.
        background = a_2.c_2.b(context, R.drawable.primary_button_bg)
        setTextColor(FontLoader.getColor(context.resources, R.color.primary_button_text_color, context.theme))
        setAllCaps(false)
        h_2.e(this, R.style.LabelM)
        // Null removes the default press elevation animation, keeping the custom background flat.
        stateListAnimator = null
    }
}
