/*
 * Bundles a throwable with its callbacks and extra parameters, and derives the dialog header and
 * description from it. The kind is computed once from the throwable, and both text methods branch
 * on it. For example, a ClassroomApiError reads its type's resource, while network failures use
 * fixed strings. ErrorKind is the sealed set of cases that keeps both whens exhaustive.
 */
package com.belriria.student.network.error

import android.content.Context

import com.application.xeropan.R

data class ErrorDialogModel(
    val groupId: String,
    val retryId: String,
    val throwable: Throwable,
    val onRetry: (suspend (Throwable) -> Unit)?,
    val onReportBug: (suspend (Throwable) -> Unit)?,
    val onRetryClicked: (() -> Unit)?,
    val onReportBugClicked: (() -> Unit)?,
    val onDismiss: (() -> Unit)?,
    val additionalParams: Map<String, Any?>
) {

    /**
     * Computed in the constructor, so copying the model with a different throwable recomputes the
     * kind.
     */
    val type: ErrorKind = throwable.toErrorKind()

    fun getDescription(context: Context) = when (type) {
        ErrorKind.Internet -> context.getString(R.string.error_dialog_desc_no_internet)
        is ErrorKind.Belriria -> {
            // Code 618 replaces the server text with a fixed string. Other codes show the server
            // message with its newlines expanded.
            if (type.error.code == 618) context.getString(R.string.error_dkt_parent_login_description)
            else type.error.message
        }
        is ErrorKind.Fatal -> type.error.message
        is ErrorKind.RestartApplication -> type.error.message
        is ErrorKind.Classroom -> {
            // Only the student-limit type gets a format argument. Every other type formats with an
            // empty array.
            val params = when (type.error.type) {
                ClassroomApiError.ClassroomErrorType.STUDENT_LIMIT_EXCEEDED -> {
                    arrayOf<Any?>(additionalParams["CLASSROOM_TEACHER_NAME"])
                }
                else -> {
                    arrayOf<Any?>()
                }
            }
            // requireNoNulls throws when CLASSROOM_TEACHER_NAME is missing or null, so callers
            // showing a student-limit error must supply it.
            context.getString(type.error.type.stringResId, *params.requireNoNulls())
        }
        is ErrorKind.Authentication -> context.getString(type.error.type.stringResId)
        ErrorKind.Unknown -> context.getString(R.string.error_dialog_desc_unexpected)
    }

    /**
     * Chooses a resource id for each kind and resolves it with a single getString at the end.
     */
    fun getHeader(context: Context) = (when (type) {
        ErrorKind.Internet -> R.string.error_dialog_header_no_internet
        is ErrorKind.Belriria -> {
            if (type.error.code == 618) R.string.error_dialog_header_dkt_login
            else R.string.error_dialog_header_default
        }
        is ErrorKind.Fatal -> {
            if (type.error.code == 624) R.string.lesson_not_found_error_title
            else R.string.error_dialog_header_default
        }
        is ErrorKind.Classroom -> R.string.error_dialog_header_default
        is ErrorKind.RestartApplication -> R.string.error_dialog_header_default
        is ErrorKind.Authentication -> R.string.error_dialog_header_default
        ErrorKind.Unknown -> R.string.error_dialog_header_unexpected
    }).let {
        context.getString(it)
    }

    /**
     * Three kinds wrap BelririaApiError and differ only in which code toErrorKind matched.
     */
    sealed class ErrorKind {
        data object Internet : ErrorKind()
        data class Belriria(val error: BelririaApiError) : ErrorKind()
        data class RestartApplication(val error: BelririaApiError) : ErrorKind()
        data class Fatal(val error: BelririaApiError) : ErrorKind()
        data class Classroom(val error: ClassroomApiError) : ErrorKind()
        data class Authentication(val error: AuthenticationError) : ErrorKind()
        data object Unknown : ErrorKind()
    }
}
