/*
 * Lists four positions, each with a string id. The enum is parcelled by constant name rather than
 * by id.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

enum class SalesPosition(val id: String) : Parcelable {
    ONBOARDING("onboarding"),
    /**
     * The name and id differ here, so the parcel carries "LOCKED_CONTENT", not "closed_content".
     */
    LOCKED_CONTENT("closed_content"),
    WEEKEND("weekend"),
    RESULT_SUMMARY("result_summary");

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesPosition> {
            // valueOf throws on a name that matches no constant, and !! throws on null.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SalesPosition?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Written by constant name, read back with valueOf
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
