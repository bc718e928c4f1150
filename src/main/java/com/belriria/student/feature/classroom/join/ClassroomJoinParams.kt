package com.belriria.student.feature.classroom.join

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the join screen opens with: a class code to fill in and, from an invitation link, its
 * token. Both are null when the student types the code.
 */
@Parcelize
data class ClassroomJoinParams(
    val classCode: String?,
    val invitationToken: String?
) : Parcelable
