/*
 * Maps each theme choice to the AppCompat night mode the app applies for it, which is held in
 * nightMode.
 */
package com.belriria.student.model.ui.settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * The theme the user chose; each maps to an AppCompat night mode.
 */
enum class UiMode(val nightMode: Int) {
    FOLLOW_SYSTEM_DEFAULT(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    DARK(AppCompatDelegate.MODE_NIGHT_YES),
}
