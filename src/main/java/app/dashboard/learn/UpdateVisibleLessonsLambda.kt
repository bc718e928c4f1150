package app.dashboard.learn

import learn.LearnViewModelImpl
import kotlinx.coroutines.flow.filterNotNull
import app.lesson2.LessonListItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Loads user related data for the visible lessons (between the first and last visible indices)
 * that are not in the lesson map yet.
 */
suspend fun LearnViewModelImpl.updateUserRelatedDataForVisibleLessons() {
    val currentLessonMap = lessonsProgress.first()
    // Waits for the first non-empty lesson list, so this suspends until lessons exist; the visible
    // indices are kept within that list (they may be rows of the loading placeholders before it).
    val visibleLessons = contentSkeleton.filterNotNull()
        .filter { it.isNotEmpty() }
        .map { it.slice(indexFromLoadItems.coerceAtLeast(0)..indexToLoadItems.coerceAtMost(it.lastIndex)) }
        .map { visibles ->
            visibles
                .filterIsInstance<LessonListItem.LessonData>()
                .map { it.id }
        }
        .first()
    // Only ids missing from the map are loaded, so lessons already fetched are not requested
    // again.
    val diff = visibleLessons.filter { !currentLessonMap.containsKey(it) }
    if (diff.isNotEmpty()) {
        updateProgress(diff)
    }
}
