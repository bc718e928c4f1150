/*
 * Parcelable data wrapper around a single CourseRes, so it can be passed through Android bundles
 * and intents.
 */
package com.belriria.student.model.core

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Course(val courseRes: CourseRes) : Parcelable
