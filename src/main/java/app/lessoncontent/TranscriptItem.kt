/*
 * Models the rows that a lesson content list shows, so that one adapter can bind each kind of row
 * to its own layout.
 */
package app.lessoncontent

import androidx.annotation.StringRes
import app.levelcontent.TableStyle

/**
 * One row of a lesson's content or transcript: a header, a formatted text or a table.
 */
sealed class TranscriptItem {
    /**
     * Holds a string resource id, not the text itself.
     */
    data class Header(@StringRes val titleRes: Int) : TranscriptItem()

    /**
     * Its links name expressions by id; a tapped one opens that expression.
     */
    data class Text(val htmlString: String, val style: Style) : TranscriptItem() {
        enum class Style { GRAMMAR_HELPER, LESSON_TRANSCRIPT }
    }

    /**
     * Holds the rows of cells, and rows may differ in length.
     */
    data class Table(val table: List<List<String>>, val style: TableStyle) : TranscriptItem()
}
