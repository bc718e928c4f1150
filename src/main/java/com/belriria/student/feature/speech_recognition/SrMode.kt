/*
 * Expressions carry one of these values, which pronunciation exercises read to pick their starting
 * engine.
 */
package com.belriria.student.feature.speech_recognition

/**
 * The speech recognizer engine to use. After a wrong answer the app moves to the OpenAI engine,
 * unless the expression forces the Android one.
 */
enum class SrMode {
    /**
     * Android's engine, forced: it stays after a wrong answer.
     */
    USE_ANDROID_ENGINE,
    /**
     * The OpenAI engine from the first attempt.
     */
    USE_OPEN_AI_ENGINE,

    /**
     * Android's engine until a wrong answer moves the exercise to the OpenAI engine.
     */
    USE_ANDROID_ENGINE_FIRST,
}
