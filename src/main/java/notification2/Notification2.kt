package notification2

/**
 * Sealed, so all implementations sit in this module and a `when` over it can be exhaustive.
 */
sealed interface Notification2 {
    val title: String
    val subTitle: String
    val isDismissible: Boolean
}
