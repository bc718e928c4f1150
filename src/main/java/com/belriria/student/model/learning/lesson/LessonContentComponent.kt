/*
 * A sealed pair, so a when over the two kinds needs no else branch; both are parcelized, so
 * content can travel in Bundles.
 */
package com.belriria.student.model.learning.lesson

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One block of a lesson's content or of an answer's grammar help: formatted text, or a table whose
 * rows are lists of cell texts.
 */
sealed class LessonContentComponent : Parcelable {
    @Parcelize
    data class TextComponent(val htmlString: String) : LessonContentComponent()

    @Parcelize
    data class TableComponent(val table: List<List<String>>) : LessonContentComponent()
}
