package com.belriria.student.feature.dashboard.learning.chatbot

import audio.PlaybackState
import app.playback.factories.PlayerState

/**
 * Maps a player state to its playback state; it holds no logic beyond calling state().
 */
private val PLAYBACK_STATE_SELECTOR: (PlayerState) -> PlaybackState = { it.state() }
