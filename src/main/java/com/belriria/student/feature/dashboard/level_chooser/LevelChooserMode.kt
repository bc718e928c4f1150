/*
 * Two parcelized cases that LevelChooserFragment reads from its "mode" argument and passes on to
 * its view model: ChangeLevel carries only a flag, and SelectLevel carries the level shown before.
 */
package com.belriria.student.feature.dashboard.level_chooser

import android.os.Parcelable
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.parcelize.Parcelize

/**
 * What the level chooser is opened for. Parcelable, so it travels as the chooser's "mode"
 * argument.
 */
sealed class LevelChooserMode : Parcelable {

    /**
     * The user's level is changed, from the learn tab. With [setDefaultLevelNeeded] (a course just
     * started) the lowest level is set at once and the chooser cannot be closed until one is picked.
     */
    @Parcelize
    data class ChangeLevel(private val setDefaultLevelNeeded: Boolean) : LevelChooserMode() {
        /**
         * The flag is private, so callers read it only through this getter; as a constructor
         * property it still takes part in equals and in parceling.
         */
        fun isSetDefaultLevelNeeded(): Boolean = setDefaultLevelNeeded
    }

    /**
     * A level is only picked, for the practice tab's lessons; [previousLevelNameDetails] is the
     * level it showed so far.
     */
    @Parcelize
    data class SelectLevel(val previousLevelNameDetails: LevelNameDetails) : LevelChooserMode()
}
