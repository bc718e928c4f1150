package com.belriria.student.model.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A course of a target language as the server describes it; a technical course teaches the
 * language of a profession.
 */
@Parcelize
data class CourseRes(
    val code: String,
    val languageId: Int?,
    val isTechnical: Boolean,
) : Parcelable
