/*
 * Text view that lets a TextRoundedBgHelper draw onto the canvas before the normal text drawing.
 * The helper is built once, at construction, from the 26 values that GapTextAttributes reads from
 * the view's XML attributes. onDraw then hands it the current text and layout on every frame.
 */
package com.belriria.student.feature.dashboard.learning.exercise.common.gap_in_text

import android.content.Context
import android.graphics.Canvas
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.withTranslation
import vg.GapTextAttributes
import vg.TextRoundedBgHelper

class GapTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val textRoundedBgHelper = GapTextAttributes(context, attrs)
        .let { attributes ->
            TextRoundedBgHelper(
                attributes.attr1,
                attributes.attr2,
                attributes.attr3,
                attributes.attr4,
                attributes.attr5,
                attributes.attr6,
                attributes.attr7,
                attributes.attr8,
                attributes.attr9,
                attributes.attr10,
                attributes.attr11,
                attributes.attr12,
                attributes.attr13,
                attributes.attr14,
                attributes.attr15,
                attributes.attr16,
                attributes.attr17,
                attributes.attr18,
                attributes.attr19,
                attributes.attr20,
                attributes.attr21,
                attributes.attr22,
                attributes.attr23,
                attributes.attr24,
                attributes.attr25,
                attributes.attr26,
            )
        }


    override fun onDraw(canvas: Canvas) {
        // Copying text and layout into locals lets the smart casts below hold. Layout is null
        // until the view is laid out, and text that is not Spanned skips the helper entirely.
        val text = text
        val textLayout = layout
        if (text is Spanned && textLayout != null) {
            // Translating by the total padding moves the canvas origin to where the layout's
            // coordinates begin, so the helper can use layout positions directly.
            canvas.withTranslation(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat()) {
                textRoundedBgHelper.draw(
                    canvas,
                    text,
                    textLayout,
                )
            }
        }

        // Called after the helper, so the text is painted over whatever the helper drew.
        super.onDraw(canvas)
    }
}
