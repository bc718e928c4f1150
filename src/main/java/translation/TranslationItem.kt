/*
 * Adapts a translation pair to Notification2. The translated text becomes the title, the source
 * text the subtitle, and the machine-translation flag decides whether the item can be dismissed.
 * Items compare by value across all three fields.
 */
package translation

import notification2.Notification2

class TranslationItem(
        private val sourceText: String,
        private val translation: String,
        private val isMachineTranslation: Boolean
) : Notification2 {

    override val subTitle: String
        get() = sourceText

    /**
     * Only machine translations can be dismissed. Other translations stay until removed some other
     * way.
     */
    override val isDismissible: Boolean
        get() = isMachineTranslation

    override val title: String
        get() = translation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslationItem) return false

        if (sourceText != other.sourceText) return false
        if (translation != other.translation) return false
        if (isMachineTranslation != other.isMachineTranslation) return false

        return true
    }

    /**
     * The fields are combined with the 31 multiplier in the same order and set that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = sourceText.hashCode()
        result = 31 * result + translation.hashCode()
        result = 31 * result + isMachineTranslation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Translation(sourceText=$sourceText, translation=$translation, isMachineTranslation=$isMachineTranslation)"
    }
}
