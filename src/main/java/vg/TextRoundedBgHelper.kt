/*
 * Paints gap backgrounds behind laid-out text. draw walks the Annotation spans and picks the
 * drawables for each gap's state. It turns the span's character offsets into lines and x positions
 * through the Layout, then draws one drawable per line, setting its bounds to that line's box just
 * before drawing.
 */
package vg

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Annotation
import android.text.Layout
import android.text.Spanned

/**
 * Draws the backgrounds of the gaps in the fill-the-gap text. A gap is the text under an
 * [Annotation] span whose key is [GAP_ANNOTATION_KEY] and whose value names the gap's state
 * ([EMPTY], [ACTIVE], [FILLED], [FILLED_ACTIVE], [CORRECT] or [INCORRECT]). A gap on one line gets
 * its state's whole-gap drawable; a gap broken over lines gets the first-part drawable on its
 * first line, the middle one on each full line between and the last-part one on its last line.
 * The backgrounds reach horizontalPadding beyond the gap's text on each side and verticalPadding
 * above and below its lines.
 */
class TextRoundedBgHelper(
    private val horizontalPadding: Int,
    private val verticalPadding: Int,
    emptyDrawable: Drawable,
    emptyDrawableLeft: Drawable,
    emptyDrawableMid: Drawable,
    emptyDrawableRight: Drawable,
    activeDrawable: Drawable,
    activeDrawableLeft: Drawable,
    activeDrawableMid: Drawable,
    activeDrawableRight: Drawable,
    filledDrawable: Drawable,
    filledDrawableLeft: Drawable,
    filledDrawableMid: Drawable,
    filledDrawableRight: Drawable,
    filledActiveDrawable: Drawable,
    filledActiveDrawableLeft: Drawable,
    filledActiveDrawableMid: Drawable,
    filledActiveDrawableRight: Drawable,
    correctDrawable: Drawable,
    correctDrawableLeft: Drawable,
    correctDrawableMid: Drawable,
    correctDrawableRight: Drawable,
    incorrectDrawable: Drawable,
    incorrectDrawableLeft: Drawable,
    incorrectDrawableMid: Drawable,
    incorrectDrawableRight: Drawable,
) {
    /**
     * The whole, first, middle and last drawable of a gap in one state.
     */
    private class Backgrounds(val single: Drawable, val left: Drawable, val mid: Drawable, val right: Drawable)

    /**
     * Keyed by annotation value, so a gap whose value matches none of the six constants finds no
     * entry and is skipped.
     */
    private val backgroundsByState = mapOf(
        EMPTY to Backgrounds(emptyDrawable, emptyDrawableLeft, emptyDrawableMid, emptyDrawableRight),
        ACTIVE to Backgrounds(activeDrawable, activeDrawableLeft, activeDrawableMid, activeDrawableRight),
        FILLED to Backgrounds(filledDrawable, filledDrawableLeft, filledDrawableMid, filledDrawableRight),
        FILLED_ACTIVE to Backgrounds(filledActiveDrawable, filledActiveDrawableLeft, filledActiveDrawableMid, filledActiveDrawableRight),
        CORRECT to Backgrounds(correctDrawable, correctDrawableLeft, correctDrawableMid, correctDrawableRight),
        INCORRECT to Backgrounds(incorrectDrawable, incorrectDrawableLeft, incorrectDrawableMid, incorrectDrawableRight),
    )

    /**
     * Draws the background of every gap in text, laid out by layout, on canvas, whose origin is
     * the layout's.
     */
    fun draw(canvas: Canvas, text: Spanned, layout: Layout) {
        for (span in text.getSpans(0, text.length, Annotation::class.java)) {
            if (span.key != GAP_ANNOTATION_KEY) continue
            val backgrounds = backgroundsByState[span.value] ?: continue
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            // Equal line numbers mean the gap fits on one line. Otherwise it is split below into
            // first, middle and last parts.
            val startLine = layout.getLineForOffset(spanStart)
            val endLine = layout.getLineForOffset(spanEnd)
            // The offsets move outwards by the padding, in the direction each paragraph runs.
            val startOffset = (layout.getPrimaryHorizontal(spanStart) -
                    layout.getParagraphDirection(startLine) * horizontalPadding).toInt()
            // Paragraph direction is 1 for left to right and -1 for right to left. With padding 8,
            // a left-to-right gap from x 100 to 160 gives offsets 92 and 168. In right-to-left
            // text the start lies on the right and moves right by 8.
            val endOffset = (layout.getPrimaryHorizontal(spanEnd) +
                    layout.getParagraphDirection(endLine) * horizontalPadding).toInt()

            if (startLine == endLine) {
                // minOf and maxOf put the two x values in order, since in right-to-left text the
                // start lies right of the end.
                drawPart(canvas, backgrounds.single, layout, startLine, minOf(startOffset, endOffset), maxOf(startOffset, endOffset))
                continue
            }
            // The first part runs from the gap's start to the line's end, the last from the line's
            // start to the gap's end: right to left paragraphs swap the sides and the drawables.
            if (layout.getParagraphDirection(startLine) == Layout.DIR_RIGHT_TO_LEFT) {
                // A right-to-left gap begins at the line's right side. Its first part spans from
                // the left edge to startOffset and takes the drawable that left-to-right gaps use
                // for their right-hand end.
                drawPart(canvas, backgrounds.right, layout, startLine, lineLeft(layout, startLine), startOffset)
            } else {
                drawPart(canvas, backgrounds.left, layout, startLine, startOffset, lineRight(layout, startLine))
            }
            for (line in startLine + 1 until endLine) {
                drawPart(canvas, backgrounds.mid, layout, line, lineLeft(layout, line), lineRight(layout, line))
            }
            if (layout.getParagraphDirection(endLine) == Layout.DIR_RIGHT_TO_LEFT) {
                // A right-to-left gap ends at the line's left side, so its last part runs from
                // endOffset to the right edge.
                drawPart(canvas, backgrounds.left, layout, endLine, endOffset, lineRight(layout, endLine))
            } else {
                drawPart(canvas, backgrounds.right, layout, endLine, lineLeft(layout, endLine), endOffset)
            }
        }
    }

    /**
     * getLineLeft and getLineRight give the extent of the line's laid-out text, not the view's
     * width. Middle and end parts therefore hug the text, widened by the padding.
     */
    private fun lineLeft(layout: Layout, line: Int) = layout.getLineLeft(line).toInt() - horizontalPadding

    private fun lineRight(layout: Layout, line: Int) = layout.getLineRight(line).toInt() + horizontalPadding

    private fun drawPart(canvas: Canvas, drawable: Drawable, layout: Layout, line: Int, left: Int, right: Int) {
        // Bounds are set anew before every draw. One drawable serves many parts and gaps, and a
        // whole-gap drawable may also stand in for its parts.
        drawable.setBounds(left, layout.getLineTop(line) - verticalPadding, right, layout.getLineBottom(line) + verticalPadding)
        drawable.draw(canvas)
    }

    /**
     * Span keys and values are compared with exact string equality against these constants, so
     * spelling and case must match.
     */
    companion object {
        /**
         * The key of the Annotation span that marks a gap; its value is the gap's state.
         */
        const val GAP_ANNOTATION_KEY = "gap"

        /** No answer yet, not selected. */
        const val EMPTY = "empty"

        /** No answer yet, selected: the next answer goes here. */
        const val ACTIVE = "active"

        /** Answered, not selected. */
        const val FILLED = "filled"

        /** Answered and selected: another answer replaces this one. */
        const val FILLED_ACTIVE = "filled_active"

        /** Evaluated as correct. */
        const val CORRECT = "correct"

        /** Evaluated as incorrect. */
        const val INCORRECT = "incorrect"
    }
}
