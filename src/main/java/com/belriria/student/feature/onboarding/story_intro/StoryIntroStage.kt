/*
 * Each stage carries the string resource it shows, and the screen reads textResId to display it.
 */
package com.belriria.student.feature.onboarding.story_intro

import androidx.annotation.StringRes
import com.application.xeropan.R

/**
 * The stages of the story told after the onboarding items, each with its text: three in a row,
 * then the one naming the intro lesson. An enum, so it travels in the navigation arguments.
 */
enum class StoryIntroStage(@StringRes val textResId: Int) {
    FIRST(R.string.story_intro_first),
    SECOND(R.string.story_intro_second),
    THIRD(R.string.story_intro_third),
    /**
     * The last two stages are alternatives: each names which intro lesson follows, the placement
     * test or the onboarding lesson.
     */
    PLACEMENT_TEST(R.string.story_intro_placement_test),
    ONBOARDING_LESSON(R.string.story_intro_onboarding_lesson),
}
