/*
 * Two tab kinds; reordering them would change their ordinals and the order of entries.
 */
package com.belriria.student.feature.dashboard.practice.practice_lessons

/**
 * Which lessons a practice lessons page lists: the Grammar tab or the Conversation tab.
 */
enum class PracticeLessonsType {
    GRAMMAR,
    CONVERSATION,
}
