/*
 * Wraps optional text, null by default, as an Android Parcelable whose parcel code @Parcelize
 * generates.
 */
package com.belriria.student.model.learning.exercise

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SolvingFieldItem(
    val text: String? = null
): Parcelable
