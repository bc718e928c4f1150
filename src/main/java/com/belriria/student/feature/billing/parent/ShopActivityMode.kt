/*
 * Makes the two shop modes parcelable so they can travel in launch arguments, by writing the
 * constant's name and reading it back with valueOf.
 */
package com.belriria.student.feature.billing.parent

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class ShopActivityMode : Parcelable {
    ONBOARDING,
    DASHBOARD,
    ;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<ShopActivityMode> {
        /**
         * A missing string fails the non-null assertion, and an unknown name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = ShopActivityMode.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ShopActivityMode>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopActivityMode> = ParcelCreator()
    }
}
