package com.belriria.student.model.learning.exercise

import android.os.Parcelable

import app.playback.factories.PlaybackSpeed

import kotlinx.parcelize.Parcelize

/**
 * An audio track to play, by its url. The speed is normal unless the slow playback toggle
 * changed it. Parcelable, since expressions carry their audio through Bundles.
 */
@Parcelize
data class Audio(
    val url: String,
    val playbackSpeed: PlaybackSpeed = PlaybackSpeed.NORMAL,
) : Parcelable
