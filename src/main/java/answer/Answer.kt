package answer

/**
 * One answer option of an exercise: its text, its id and whether it is already put in a slot of
 * the solving field.
 */
data class Answer(
    val text: String,
    val id: Long,
    val putIn: Boolean,
)
