package com.belriria.student.feature.speech_recognition

/**
 * The speech recognizer engine to use. After a wrong answer the app moves to the OpenAI engine,
 * unless the expression forces the Android one.
 */
enum class SrMode {
    USE_ANDROID_ENGINE,
    USE_OPEN_AI_ENGINE
}
