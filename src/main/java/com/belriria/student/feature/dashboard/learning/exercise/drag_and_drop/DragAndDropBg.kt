/*
 * Background view that draws evenly spaced horizontal lines over a drawable background and is
 * clipped to its outline. Line spacing, side margin, stroke width and colour come from resources
 * in init. onDraw derives the number of lines from the current height.
 */
package com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.xeropan.R

class DragAndDropBg(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    private val rowHeight: Float
    private val margin: Float
    private val strokePaint: Paint

    init {
        rowHeight = context.resources.getDimension(R.dimen.drag_and_drop_row_height)
        margin = context.resources.getDimension(R.dimen.margin_default)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.strokeWidth = resources.getDimension(R.dimen.drag_and_drop_stroke_width)
        paint.color = ContextCompat.getColor(context, R.color.grey_100)
        strokePaint = paint

        clipToOutline = true
        setBackgroundResource(R.drawable.drag_and_drop_background)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw horizontal lines into canvas
        val start = margin
        val stop = width - margin
        // rowHeight is truncated before the integer division. For example, a height of 250 with a
        // rowHeight of 48.5 gives 250 / 48 = 5 lines.
        val rows = height / rowHeight.toInt()
        for (i in 1..rows) {
            // With rows starting at 1, no line is drawn at the top edge. For example, rowHeight 48
            // and stroke 2 give y = 50, 98, 146 and so on.
            val y = (rowHeight * i) + strokePaint.strokeWidth
            canvas.drawLine(start, y, stop, y, strokePaint)
        }
    }


}
