package com.belriria.student.model.learning.lesson

import android.os.Parcelable
import app.lessoncontent.LessonContentType
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.model.YouTubeVideo
import com.belriria.student.model.learning.exercise.Audio
import kotlinx.parcelize.Parcelize

/**
 * What a lesson teaches before its exercises: a text to read, or a recording or video with its
 * transcript and, when there is one, the transcript's translation.
 */
@Parcelize
data class LessonContent(
    val type: LessonContentType,
    val title: String?,
    val transcript: List<LessonContentComponent>,
    val translation: List<LessonContentComponent>?,
    val audio: Audio?,
    val video: YouTubeVideo?,
) : Parcelable
