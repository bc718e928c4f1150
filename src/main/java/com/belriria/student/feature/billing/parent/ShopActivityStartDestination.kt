/*
 * Lists the screens the shop activity can start from, as parcelable values for its launch
 * arguments. The three objects use generated parceling; Sales writes its mode by hand and rebuilds
 * it on read, so it needs its own creator.
 */
package com.belriria.student.feature.billing.parent

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.annotation.KeepName
import com.belriria.student.model.billing.sales.SalesMode
import kotlinx.parcelize.Parcelize

@KeepName
sealed class ShopActivityStartDestination : Parcelable {

    /**
     * Start from the pro welcome screen
     */
    @Parcelize
    data object BranoLor : ShopActivityStartDestination()

    @Parcelize
    data object NorriRio : ShopActivityStartDestination()

    /**
     * Start from the shop screen
     */
    @Parcelize
    data object Shop : ShopActivityStartDestination()

    /**
     * Start from the sales screens
     */
    data class Sales(val mode: SalesMode) : ShopActivityStartDestination() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The mode goes in as a nested parcelable, so createFromParcel must read it back the
            // same way.
            out.writeParcelable(mode, flags)
        }

        class ParcelCreator : Parcelable.Creator<Sales> {
            /**
             * Reading uses this class's loader to find the mode's class; a null mode fails the
             * non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel) = Sales(parcel.readParcelable(Sales::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<Sales>(size)
        }

        companion object {
            /**
             * Android finds the creator through a static field named CREATOR, so it must be
             * exposed as a JVM field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Sales> = ParcelCreator()
        }
    }

}
