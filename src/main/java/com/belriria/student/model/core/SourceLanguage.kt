/*
 * Adapts a LanguageRes to the Language interface by forwarding each property, and parcels itself
 * by writing and reading only that LanguageRes.
 */
package com.belriria.student.model.core

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

@Suppress("KDocMissingDocumentation")
data class SourceLanguage(
    val languageRes: LanguageRes
) : Language {
    /**
     * The selected and default icons both use imageResId; only the disabled icon can differ, and
     * it is null except for ES and FR.
     */
    override val selectedIconRes: Int
        get() = languageRes.imageResId
    override val disabledIconRes: Int?
        get() = languageRes.disabledImageResId
    override val defaultIconRes: Int
        get() = languageRes.imageResId
    override val code: String
        get() = languageRes.code
    override val languageId: Int?
        get() = languageRes.languageId
    /**
     * Uses originalNameResId, not LanguageRes.nameResId.
     */
    override val nameResId: Int
        get() = languageRes.originalNameResId
    override val isTechnical: Boolean get() = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceLanguage> = object : Parcelable.Creator<SourceLanguage> {
            // Reads exactly what writeToParcel wrote, the LanguageRes parcel, so both sides must
            // change together.
            override fun createFromParcel(parcel: Parcel): SourceLanguage = SourceLanguage(parcelableCreator<LanguageRes>().createFromParcel(parcel))
            override fun newArray(size: Int): Array<SourceLanguage?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        languageRes.writeToParcel(dest, flags)
    }
}
