/*
 * Holds a section's id and label text; two indicators are equal only when both fields match, and
 * hashCode combines the same two fields.
 */
package app.dashboard.learn

import app.core.model.HasIntId

class SectionIndicator(
    override val id: Int,
    val text: String
) : HasIntId {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionIndicator) return false

        if (id != other.id) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        // For example, id 2 gives 62 plus the text's hash.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionIndicator(id=$id, text=$text)"
    }
}
