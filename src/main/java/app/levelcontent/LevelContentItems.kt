package app.levelcontent

import app.lesson2.LessonType2
import app.lesson2.TopicIcon
import lessonprogress.LessonCompletionState
import com.application.xeropan.R

/**
 * Level content items and utilities for use in the adapter
 */

const val LOADING_ID = 0

/**
 * Loading placeholder lesson item, copied with other ids for the level content RecyclerView
 */
private val loadingLessonItem = LearnItemModel.LessonItem(
    id = LOADING_ID - 3L,
    isLoading = true,
    title = "",
    lessonType = LessonType2.AUDIO,
    completionStatus = LessonCompletionState.NOT_COMPLETED,
    isNotCompleted = true,
    dividerVisibility = DividerVisibility.SHOW_NONE
)

/**
 * Loading ids count down from LOADING_ID: header -1, group -2, lessons -3 to -7, so no two
 * placeholders share an id.
 */
val loadingLearnItems: List<LearnItemModel> = buildList {
    // Always add the header
    add(
        LearnItemModel.ContentHeaderItem(
            id = LOADING_ID - 1L,
            isLoading = true,
            title = "",
            completedLessons = null,
            totalLessons = null,
            description = null,
            icon = TopicIcon.START,
            levelInfo = null
        )
    )

    // Add a loading group item
    add(
        LearnItemModel.LessonGroupItem(
            id = LOADING_ID - 2L,
            isLoading = true,
            title = "",
            subTitle = "",
            lessonGroupNumber = 0
        )
    )

    // Add lesson loading items
    repeat(5) {
        // Five lesson placeholders follow the group; `it` runs 0..4, giving ids -3, -4, -5, -6,
        // -7.
        add(
            loadingLessonItem.copy(
                id = LOADING_ID - 3L - it
            )
        )
    }
}

/**
 * Creates placeholder loading items for conversation group
 */
fun createConversationLoadingItems(): List<LearnItemModel> = buildList {
    // Add loading conversation group item
    add(
        LearnItemModel.ConversationGroupItem(
            title = "",
            isLoading = true,
            id = LOADING_ID - 1L
        )
    )

    // Add loading lesson items for conversations
    repeat(9) {
        // Nine lesson placeholders start right after the group's -1, giving ids -2 to -10.
        add(
            loadingLessonItem.copy(
                id = LOADING_ID - 2L - it
            )
        )
    }
}

/**
 * Creates placeholder loading items for lessons
 */
fun createLoadingLessonItems(): List<LearnItemModel> = buildList {
    // Ten placeholders with ids -1 to -10; each copy keeps isLoading true.
    repeat(10) {
        add(
            loadingLessonItem.copy(
                id = LOADING_ID - 1L - it
            )
        )
    }
}

/**
 * Maps item to its view type
 */
fun LearnItemModel.getViewType(): Int = when (this) {
    is LearnItemModel.ContentHeaderItem -> 0
    is LearnItemModel.LessonGroupItem -> 1
    is LearnItemModel.LessonItem -> 2
    is LearnItemModel.NextLevelItem -> 3
    is LearnItemModel.LevelDropdownItem -> 4
    is LearnItemModel.ConversationGroupItem -> 5
    is LearnItemModel.EmptyLessonItem -> 6
}

/**
 * Maps view type to layout resource
 */
fun getLayoutResForViewType(viewType: Int): Int = when (viewType) {
    // These numbers must match getViewType; a type with no entry here throws when its view is
    // created.
    0 -> R.layout.item_level_content_header
    1 -> R.layout.item_lesson_group
    2 -> R.layout.item_lesson
    3 -> R.layout.item_next_level
    4 -> R.layout.item_level_dropdown
    5 -> R.layout.item_conversation_group
    6 -> R.layout.item_lesson_empty
    else -> error("Invalid level content item view type")
}
