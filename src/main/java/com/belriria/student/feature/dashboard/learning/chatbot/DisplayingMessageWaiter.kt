/*
 * Suspending hook that takes a unit and a player state and returns immediately without suspending.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

import app.playback.factories.PlayerState

class DisplayingMessageWaiter {
    suspend operator fun invoke(unit: Unit, playerState: PlayerState) {
    }
}
