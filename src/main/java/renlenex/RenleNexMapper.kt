/*
 * Turns lesson content components into transcript display items, in input order, and uses one flag
 * to pick grammar-helper or lesson styling for every item.
 */
package renlenex

import app.lessoncontent.TranscriptItem
import app.levelcontent.TableStyle
import com.belriria.student.model.learning.lesson.LessonContentComponent

fun List<LessonContentComponent>.toTranscriptItems(
    isGrammarHelper: Boolean
): ArrayList<TranscriptItem> =
    mapTo(arrayListOf()) {
        // The when must cover every component kind, so a new kind of component needs its own
        // branch here.
        when (it) {
            is LessonContentComponent.TextComponent -> TranscriptItem.Text(
                it.htmlString,
                if (isGrammarHelper) TranscriptItem.Text.Style.GRAMMAR_HELPER
                else TranscriptItem.Text.Style.LESSON_TRANSCRIPT
            )
            is LessonContentComponent.TableComponent -> TranscriptItem.Table(
                it.table,
                if (isGrammarHelper) TableStyle.GRAMMAR_HELPER
                else TableStyle.LESSON_CONTENT
            )
        }
    }
