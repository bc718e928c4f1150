package spannable

/**
 * A clickable part of a text: the words to find in the text, and what a tap on them does.
 */
data class SpannableLink(
    val text: String,
    val onClick: () -> Unit,
)
