package notification2

/**
 * A notification the dropdown HUD shows. Not sealed: translation.TranslationItem, in its own
 * package, implements it too.
 */
interface Notification2 {
    val title: String
    val subTitle: String
    val isDismissible: Boolean
}
