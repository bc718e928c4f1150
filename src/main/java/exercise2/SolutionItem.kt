package exercise2

/**
 * One found pair, as the solution list under the memory grid shows it: both texts, the picture
 * of the second half if it has one, and the id of the evaluated choice.
 */
data class SolutionItem(
    val first: String,
    val second: String?,
    val image: String?,
    val choiceId: Long,
)
