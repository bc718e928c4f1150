/*
 * Describes a failed classroom request as an IOException; only the message and the type are
 * readable outside, and the type picks the text the user sees.
 */
package com.belriria.student.network.error

import com.application.xeropan.R

import java.io.IOException

data class ClassroomApiError(
    private val name: String,
    override val message: String,
    private val code: Int,
    val type: ClassroomErrorType
) : IOException(message) {
    /**
     * Maps each failure type to its description resource; the student-lookup and unknown types
     * fall back to the generic unexpected-error text.
     */
    enum class ClassroomErrorType(val stringResId: Int) {
        CLASS_NOT_FOUND(R.string.classroom_join_class_code_error),
        STUDENT_NOT_FOUND(R.string.error_dialog_desc_unexpected),
        STUDENT_NOT_FOUND_IN_CLASS(R.string.error_dialog_desc_unexpected),
        ALREADY_MEMBER(R.string.classroom_error_already_member),
        /**
         * ErrorDialogModel formats this resource with one argument, the teacher name taken from
         * its additionalParams.
         */
        STUDENT_LIMIT_EXCEEDED(R.string.classroom_error_student_limit_exceeded),
        ALLOWED_ONLY_FOR_B2C_STUDENTS(R.string.classroom_error_allowed_only_for_b2c_students),
        ALLOWED_ONLY_FOR_DKT_STUDENTS(R.string.classroom_error_can_not_join_to_dkt_class),
        INVITATION_TOKEN_NOT_VALID(R.string.classroom_error_invalid_invitation_token),
        UNKNOWN(R.string.error_dialog_desc_unexpected)
    }
}
