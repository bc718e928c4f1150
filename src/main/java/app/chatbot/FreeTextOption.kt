/*
 * Free-text chat option that is never clickable and has no action; it is compared and hashed by
 * its text only.
 */
package app.chatbot

class FreeTextOption(override val text: String) : ChatbotOption(text, false, null) {

    override fun toString(): String {
        return "FreeText(text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeTextOption) return false

        if (text != other.text) return false

        return true
    }

    /**
     * Agrees with equals, which compares text alone.
     */
    override fun hashCode(): Int {
        return text.hashCode()
    }
}
