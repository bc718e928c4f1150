/*
 * Lists the lesson kinds, with @SerializedName giving the JSON string that Gson reads and writes
 * for each constant instead of the constant's name.
 */
package com.belriria.student.model.core

import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
@KeepName
enum class LessonType : Parcelable {
    /**
     * Wire names often differ from constant names: "chatbot_goal_group" parses to CHAT_BOT,
     * "daily_english" to WEEKLY and "monster" to LEVEL_UP.
     */
    @SerializedName("chatbot_goal_group")
    CHAT_BOT,

    @SerializedName("expression_learner")
    EXPRESSION_LEARNER,

    @SerializedName("grammar")
    GRAMMAR,

    @SerializedName("checkpoint")
    CHECKPOINT,

    @SerializedName("daily_english")
    WEEKLY,

    /**
     * Gson's enum adapter yields null for a string that matches no name here, so callers then see
     * a null LessonType.
     */
    @SerializedName("lesson")
    AUDIO_VIDEO_LESSON,

    @SerializedName("monster")
    LEVEL_UP,

    @SerializedName("placement_test")
    PLACEMENT_TEST,

    @SerializedName("bonus_lesson")
    BONUS_LESSON,

    @SerializedName("grammar_practice")
    GRAMMAR_PRACTICE,

    @SerializedName("vocabulary_practice")
    VOCABULARY_PRACTICE,

    @SerializedName("pronunciation_recognise_lesson")
    PRONUNCIATION,

    @SerializedName("onboarding_lesson")
    ONBOARDING_LESSON,

    @SerializedName("expression_exercise")
    EXPRESSION_EXERCISE,

    @SerializedName("exam_island")
    PA_EXAM_FOR_LEVEL,

    @SerializedName("exam_thematic")
    PA_EXAM_FOR_TOPIC
}
