package com.belriria.student.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's experience level and points.
 */
@Parcelize
data class UserLevel(
    val level: Int,
    val points: Int,
    /**
     * The points needed to reach the next level.
     */
    val nextLevelPoints: Int,
    /**
     * The level before the last lesson, or null when it is not known.
     */
    val oldLevel: Int?,
    /**
     * The progress towards the next level, from 0 to 1, as the level progress bar draws it.
     */
    val levelUpRatio: Float,
) : Parcelable {
    /**
     * True only when the old level is known and lower than the current one.
     */
    val isLevelUp: Boolean
        get() = oldLevel != null && oldLevel < level
}
