/*
 * Gives each course level number from 0 to 12 an entry that pairs the number with its fallback
 * illustration drawable. fromLevel turns a stored number back into an entry.
 */
package app.languagelevel

import androidx.annotation.DrawableRes
import app.core.model.SelectableItem
import com.application.xeropan.R

/**
 * The course levels a learner can be placed on, 0 to 12. Onboarding offers a few of them, the
 * level chooser lists all thirteen, and the profile and study plan show the current one.
 */
enum class LanguageLevel(
    val level: Int,
    /**
     * The level's icon in the chooser lists. Technical courses use their own icons instead.
     */
    @DrawableRes val levelChooserIconId: Int?
) : SelectableItem {
    /**
     * Entries are declared in level order, so each ordinal equals its level number, but fromLevel
     * matches on level rather than ordinal.
     */
    LEVEL_0(0, R.drawable.ic_topic_illustration_fallback_0),
    LEVEL_1(1, R.drawable.ic_topic_illustration_fallback_1),
    LEVEL_2(2, R.drawable.ic_topic_illustration_fallback_2),
    LEVEL_3(3, R.drawable.ic_topic_illustration_fallback_3),
    LEVEL_4(4, R.drawable.ic_topic_illustration_fallback_4),
    LEVEL_5(5, R.drawable.ic_topic_illustration_fallback_5),
    LEVEL_6(6, R.drawable.ic_topic_illustration_fallback_6),
    LEVEL_7(7, R.drawable.ic_topic_illustration_fallback_7),
    LEVEL_8(8, R.drawable.ic_topic_illustration_fallback_8),
    LEVEL_9(9, R.drawable.ic_topic_illustration_fallback_9),
    LEVEL_10(10, R.drawable.ic_topic_illustration_fallback_10),
    LEVEL_11(11, R.drawable.ic_topic_illustration_fallback_11),
    LEVEL_12(12, R.drawable.ic_topic_illustration_fallback_12);

    /**
     * fromLevel scans the entries in order. For example, fromLevel(7) returns LEVEL_7, and
     * fromLevel(13) and fromLevel(-1) return null.
     */
    companion object {
        /**
         * The entry of this level number, or null for a number outside 0..12.
         */
        fun fromLevel(level: Int): LanguageLevel? = entries.firstOrNull { it.level == level }
    }
}
