package com.belriria.student.model.learning.lesson

/**
 * One block of a lesson's content or of an answer's grammar help: formatted text, or a table whose
 * rows are lists of cell texts.
 */
sealed class LessonContentComponent {
    data class TextComponent(val htmlString: String) : LessonContentComponent()

    data class TableComponent(val table: List<List<String>>) : LessonContentComponent()
}
