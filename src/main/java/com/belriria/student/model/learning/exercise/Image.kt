package com.belriria.student.model.learning.exercise

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * An image to load, by its url. Parcelable, since expressions carry their image through Bundles.
 */
@Parcelize
data class Image(
    val url: String,
) : Parcelable
