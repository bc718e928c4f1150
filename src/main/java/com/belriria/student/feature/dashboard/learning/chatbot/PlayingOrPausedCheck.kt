/*
 * True when playbackState is PLAYING or PAUSED; every other state gives false.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import audio.PlaybackState
import app.playback.factories.PlayerState

private fun PlayerState.isPlayingOrPaused(): Boolean = playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED
