package chooser

import androidx.annotation.DrawableRes
import app.lesson2.TopicIcon
import onboardingitem.ItemSelectionState

/**
 * The level icons of technical courses, named by the level's icon category.
 */
object TechnicalIcons {
    /**
     * The topic icon the category names, or null for an unknown one. The resources hold one icon
     * for each category, so a selected level shows the same icon as the others.
     */
    @DrawableRes
    fun iconFor(icon: String, state: ItemSelectionState): Int? =
        TopicIcon.entries.firstOrNull { it.key == icon }?.iconResId
}
