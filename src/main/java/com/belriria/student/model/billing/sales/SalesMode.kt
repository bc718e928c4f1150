/*
 * Holds either a SalesPosition or a ready SalesInfo as a parcelable sealed type. Each subclass
 * writes only its payload, with no tag naming the subclass. The reader must therefore already know
 * which subclass's CREATOR to call. A Preloaded parcel read through FetchByPosition.CREATOR would
 * misread the data.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

sealed class SalesMode : Parcelable {
    data class FetchByPosition(val position: SalesPosition) : SalesMode() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FetchByPosition> {
                override fun createFromParcel(parcel: Parcel) = FetchByPosition(
                    SalesPosition.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<FetchByPosition?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The parcel holds nothing but the position's constant name, so it is identical to a
            // bare SalesPosition parcel.
            position.writeToParcel(parcel, flags);
        }
    }

    data class Preloaded(val salesInfo: SalesInfo) : SalesMode() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Preloaded> {
                override fun createFromParcel(parcel: Parcel) = Preloaded(
                    SalesInfo.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Preloaded?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0;
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The whole layout is delegated to SalesInfo, so this parcel is identical to a bare
            // SalesInfo parcel.
            salesInfo.writeToParcel(parcel, flags)
        }
    }

}
