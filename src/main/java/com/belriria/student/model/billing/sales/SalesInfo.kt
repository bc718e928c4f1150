/*
 * Holds the display data for a sales offer and moves it across Android Parcel boundaries.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because the
 * parcel carries no field names. The trailing position is written and read by SalesPosition's own
 * parcel methods.
 */
package com.belriria.student.model.billing.sales

import android.os.Parcel
import android.os.Parcelable

data class SalesInfo(
    val userHasTrial: Boolean,
    val trialText: String? = null,
    val title: String,
    val description: String,
    val imageUrl: String,
    val ctaTitle: String,
    val notificationId: Long? = null,
    val salesPosition: SalesPosition
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalesInfo> {
            // Reads the fields in exactly the order writeToParcel writes them. trialText is read
            // without !!, so a null value round-trips. The other four strings use !!, which throws
            // if a null was written.
            override fun createFromParcel(parcel: Parcel) = SalesInfo(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { hasId -> if (hasId == 0) null else parcel.readLong() },
                SalesPosition.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<SalesInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as an Int because the reader turns it back into a Boolean with readInt() != 0.
        parcel.writeInt(if (userHasTrial) 1 else 0)
        parcel.writeString(trialText)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(ctaTitle)
        // A presence flag precedes the optional notification id
        notificationId?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            // For example, an id of 42 writes 1 and then 42, while null writes only 0, so the
            // reader skips readLong.
            parcel.writeInt(0)
        }

        // Written last to match the final read in createFromParcel.
        salesPosition.writeToParcel(parcel, flags)
    }

}
