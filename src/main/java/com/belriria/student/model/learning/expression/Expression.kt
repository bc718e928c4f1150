package com.belriria.student.model.learning.expression

import android.os.Parcelable

import com.belriria.student.feature.speech_recognition.SrMode
import com.belriria.student.model.learning.exercise.Audio
import com.belriria.student.model.learning.exercise.Image

import kotlinx.parcelize.Parcelize

/**
 * One learnable expression, as shown on flash cards, in expression lists and in pronunciation
 * exercises. Parcelable, so it can be passed in navigation arguments and fragment results.
 */
@Parcelize
data class Expression(
    val id: Long,
    /**
     * The expression text itself, or null when the server sent none.
     */
    val expression: String?,
    val audio: Audio,
    /**
     * A shorter recording, preferred over audio when present.
     */
    val shortAudio: Audio?,
    val image: Image?,
    /**
     * Which speech recognizer engine pronunciation exercises start with for this expression.
     */
    val srMode: SrMode,
    val isFavourite: Boolean,
) : Parcelable
