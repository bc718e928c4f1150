/*
 * Navigation directions from the debug home screen to the debug lessons screen, carrying a fixed
 * content_type of 1. Equality and hash use only that constant, so all instances are equal and each
 * hashes to 1.
 */
package debug.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.application.xeropan.R

class DebugHomeToLessonsAction : NavDirections {
    private val contentType = 1

    override val actionId: Int = R.id.action_debugHomeFragment_to_debugLessonsFragment

    /**
     * A new Bundle is built on every read, so changes made to one returned Bundle never reach
     * later reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("content_type", this.contentType)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugHomeToLessonsAction) return false

        if (this.contentType != other.contentType) return false

        return true
    }

    override fun hashCode(): Int {
        return contentType
    }

    override fun toString(): String {
        return "ActionDebugHomeFragmentToDebugLessonsFragment(contentType=$contentType)"
    }
}
