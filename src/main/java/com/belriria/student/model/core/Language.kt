package com.belriria.student.model.core

import android.os.Parcelable

import app.core.model.SelectableItem

/**
 * Contract for a selectable, parcelable language: an icon resource for each state, a string code,
 * an optional numeric id, a name resource and a technical flag.
 */
interface Language: SelectableItem, Parcelable {
    val selectedIconRes: Int
    val disabledIconRes: Int?
    val defaultIconRes: Int
    val code: String
    val languageId: Int?
    val nameResId: Int

    val isTechnical: Boolean
}
