package com.belriria.student.feature.dashboard.learning.chatbot

import audio.PlaybackState
import app.playback.factories.PlayerState

/**
 * Maps a player state to its playback state; it holds no logic beyond reading playbackState.
 */
private val PLAYBACK_STATE_SELECTOR: (PlayerState) -> PlaybackState = { it.playbackState }
