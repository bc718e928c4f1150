package app.levelcontent

/**
 * Where a table is shown: in an answer's grammar help or in a lesson's content.
 */
enum class TableStyle { GRAMMAR_HELPER, LESSON_CONTENT }
