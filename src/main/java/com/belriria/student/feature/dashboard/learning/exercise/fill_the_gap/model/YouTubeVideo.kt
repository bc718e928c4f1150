/*
 * An optional start and end time narrow a YouTube video, which can be passed as Parcelable or
 * Serializable.
 */
package com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class YouTubeVideo(
    val youTubeVideoId: String,
    val startTime: Int? = null,
    val endTime: Int? = null,
) : Parcelable, Serializable
