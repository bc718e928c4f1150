/*
 * Parcelable so it can travel in the dashboard's launch arguments; Nothing is its only case.
 */
package com.belriria.student.feature.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the dashboard does first when onboarding opens it; passed as its launch argument.
 */
sealed interface StartupAction : Parcelable {
    @Parcelize
    data object Nothing : StartupAction
}
