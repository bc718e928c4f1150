package com.belriria.student.model.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The name of a course level as it is shown to the user. Parcelable, so a selected level can be
 * passed back through a fragment result Bundle.
 */
@Parcelize
data class LevelNameDetails(
    val level: Int,
    val displayLevel: String,
    val displayName: String,
    /**
     * The icon category of the level. Only technical courses have one; it is null otherwise.
     */
    val icon: String?,
) : Parcelable
