package com.belriria.student.model.core

import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName

import kotlinx.parcelize.Parcelize

import qd.c_2

/**
 * KeepName keeps the constant names through shrinking, so lookups by enum name still work in
 * release builds.
 */
@Parcelize
@KeepName
enum class LessonType : Parcelable {
    @c_2("chatbot_goal_group")
    CHAT_BOT,

    @c_2("expression_learner")
    EXPRESSION_LEARNER,

    @c_2("grammar")
    GRAMMAR,

    @c_2("checkpoint")
    CHECKPOINT,

    /**
     * The string differs from the constant name, so neither can be derived from the other.
     */
    @c_2("daily_english")
    WEEKLY,

    @c_2("lesson")
    AUDIO_VIDEO_LESSON,

    /**
     * LEVEL_UP maps to "monster". Keep the string unchanged when renaming the constant.
     */
    @c_2("monster")
    LEVEL_UP,

    @c_2("placement_test")
    PLACEMENT_TEST,

    @c_2("bonus_lesson")
    BONUS_LESSON,

    @c_2("grammar_practice")
    GRAMMAR_PRACTICE,

    @c_2("vocabulary_practice")
    VOCABULARY_PRACTICE,

    @c_2("pronunciation_recognise_lesson")
    PRONUNCIATION,

    @c_2("onboarding_lesson")
    ONBOARDING_LESSON,

    @c_2("expression_exercise")
    EXPRESSION_EXERCISE,

    @c_2("exam_island")
    PA_EXAM_FOR_LEVEL,

    @c_2("exam_thematic")
    PA_EXAM_FOR_TOPIC
}
