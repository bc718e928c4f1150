/*
 * Lists the two consent texts the terms sheet can show and makes the choice parcelable by writing
 * only the constant's name, so it can travel as a navigation argument.
 */
package com.belriria.student.feature.onboarding.terms_and_conditions

import android.os.Parcel
import android.os.Parcelable

enum class TermsAndConditionsType : Parcelable {
    B2C, PUBLIC_ADMINISTRATION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TermsAndConditionsType> {
        /**
         * Reverses writeToParcel; a missing or unknown name throws here rather than falling back
         * to a default.
         */
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TermsAndConditionsType?> =
            arrayOfNulls(size)
    }
}
