/*
 * Sealed, so a when over these actions can be exhaustive; each object is a single instance that
 * carries no data.
 */
package com.belriria.student.feature.dashboard

/**
 * One-shot actions of the dashboard for its activity.
 */
sealed class DashboardAction {
    object OpenClassroomTab : DashboardAction()

    /**
     * The device was shaken on the stage flavour.
     */
    object ShakeDetected : DashboardAction()

    object ShowFirstTab : DashboardAction()

    object ShowOtherTab : DashboardAction()
}
