/*
 * Parcelable enum of three login-requirement states. It is written as the constant name and read
 * back by valueOf, so renaming a constant breaks restoring parcels written under the old name.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class DktLoginRequirement : Parcelable {
    LOGGED_IN_ALREADY, NEED_TO_LOGIN, NOTHING_TO_DO;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<DktLoginRequirement> {
        override fun createFromParcel(parcel: Parcel): DktLoginRequirement {
            val name = parcel.readString()
            // valueOf throws IllegalArgumentException on a name with no matching constant.
            return valueOf(name!!)
        }

        override fun newArray(size: Int): Array<DktLoginRequirement?> = arrayOfNulls(size)
    }
}
