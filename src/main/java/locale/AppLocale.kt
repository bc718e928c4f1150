package locale

/**
 * The languages the app can be switched to, whatever the system language is.
 *
 * @property languageTag the BCP 47 tag of the language, or null to follow the system
 */
enum class AppLocale(val languageTag: String?) {
    /** The system's language. */
    DEFAULT(null),
    /** The language of the public administration login, used while that login runs. */
    PUBLIC_ADMINISTRATION("hu"),
}
