/*
 * Sealed result of reading a deep link. Objects stand for the cases without data, and data classes
 * carry the id, token or url a case needs, so a when over it must cover every case.
 */
package com.belriria.student.feature.deeplink.model

/**
 * What a deep link asks the app to do.
 */
sealed class DeeplinkAction {
    /** No deep link. */
    data object Empty : DeeplinkAction()

    /** A deep link the app does not handle. */
    data object Unknown : DeeplinkAction()

    data object OpenLearn : DeeplinkAction()

    /**
     * Data cases compare by value, so two links with the same id give equal actions.
     */
    data class OpenLesson(val lessonId: Long) : DeeplinkAction()

    data class OpenLevel(val levelId: Int) : DeeplinkAction()

    /** The DKT login redirect, optionally opening a lesson of an assignment after login. */
    data class DktRedirect(
        val lessonId: Long?,
        val dktAssignmentId: Long?,
        val idpIdToken: String?,
    ) : DeeplinkAction()

    /** The public-administration login link. */
    data class PublicAdministrationLogin(val url: String) : DeeplinkAction()
}
