/*
 * A two-value state with no data of its own; RECORDING is the only active value.
 */
package com.belriria.student.feature.dashboard.learning.chatbot

/**
 * Whether the chatbot screen is recording the user's answer; every recognizer state other than a
 * started recognition counts as IDLE. Drives the record button's pulse.
 */
enum class RecordingState {
    RECORDING,
    IDLE
}
