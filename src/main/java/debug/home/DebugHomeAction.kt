/*
 * Lists the one-off requests the debug home screen sends to its fragment.
 */
package debug.home

sealed class DebugHomeAction {
    data object OpenInvalidLesson : DebugHomeAction()
    data object OpenLessonWithOldDate : DebugHomeAction()
    data object OpenShop : DebugHomeAction()
    data object OpenBranoLor : DebugHomeAction()
}
