/*
 * Enum that pairs each FAQ variant with the string resource id of its URL. It is parcelled as the
 * constant's name and rebuilt with valueOf.
 */
package com.belriria.student.feature.institutional_user.institutional_login

import android.os.Parcel
import android.os.Parcelable
import com.application.xeropan.R
import com.google.android.gms.common.annotation.KeepName

@KeepName
enum class CancelSubscriptionFaqType(val url: Int) : Parcelable {
    GENERIC(R.string.dkt_cancel_subscription_faq_url),
    IOS(R.string.dkt_cancel_subscription_faq_ios_url);

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<CancelSubscriptionFaqType> {
        override fun createFromParcel(parcel: Parcel): CancelSubscriptionFaqType {
            val name = parcel.readString()
            // A null string throws here, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return CancelSubscriptionFaqType.valueOf(name!!)
        }
        override fun newArray(size: Int): Array<CancelSubscriptionFaqType?> = arrayOfNulls(size)
    }
}
