/*
 * These are one-shot commands the join screen's view model emits, and the actions collector
 * carries out each one on the fragment.
 */
package app.classroom.join

sealed class ClassroomJoinAction {
    data object HideKeyboard : ClassroomJoinAction()
    data object Close : ClassroomJoinAction()
    data class NavigateToWebView(val url: String) : ClassroomJoinAction()
}
