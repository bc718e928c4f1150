/*
 * Lists the answers a choice dialog can report. Each answer is Parcelable: writeToParcel stores
 * the constant's name, and valueOf restores it.
 */
package com.belriria.student.feature.choice_dialog

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class Choice: Parcelable {
    KEEP_CHOSEN_SOURCE_LANGUAGE,
    CHANGE_SOURCE_TO_TARGET_LANGUAGE,

    CHANGE_B2C_PROFILE,
    CANCEL_B2C_PROFILE_CHANGE,

    CHANGE_DKT_PROFILE,
    CONTINUE_WITH_OLD_DKT_PROFILE,

    CONTINUE_WITH_OLD_B2C_USER,
    REPLACED_B2C_WITH_DKT_PROFILE,

    STAY_IN_LESSON,
    LEAVE_LESSON,

    DISMISS_PUSH_NOTIFICATIONS,

    LOGGED_OUT,
    USER_DELETED;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Choice> = ChoiceParcelCreator()
    }

    class ChoiceParcelCreator : Parcelable.Creator<Choice> {
        /**
         * Throws on a null string or on a name that no constant has, so the data read here must
         * match what writeToParcel stored.
         */
        override fun createFromParcel(parcel: Parcel) = Choice.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Choice>(size)
    }
}
