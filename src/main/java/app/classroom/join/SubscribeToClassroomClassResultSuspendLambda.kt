/*
 * Maps each join result onto the class-code input: an Error shows the code error string, and a
 * ClassroomClassFound shows the class and teacher names. Any other value, including null, clears
 * both texts.
 */
package app.classroom.join

import classroom.ClassroomJoinResult
import com.application.xeropan.R
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import kotlinx.coroutines.CoroutineScope

internal class SubscribeToClassroomClassResultSuspendLambda(var fragment: ClassroomJoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.observeClassroomResult().collect { result ->
            val binding = fragment.binding
            // Every non-Error result, null included, passes null here, which clears an earlier
            // error.
            val errorText = if (result is ClassroomJoinResult.Error) {
                fragment.getString(R.string.classroom_join_class_code_error)
            } else {
                null
            }
            val classCodeInput = binding.classCodeInput
            classCodeInput.setErrorText(errorText)
            // On success the result message is followed by the teacher's name
            val success = result as? ClassroomJoinResult.ClassroomClassFound
            // Uses the same format string as the description collector, filled from the found
            // classroom and its teacher.
            val successText = if (success != null) {
                fragment.getString(R.string.classroom_join_class_description, success.classroom.name, success.classroom.teacher.name)
            } else {
                null
            }
            // This runs on every emission, so a later non-success result also clears the success
            // text.
            classCodeInput.setSuccessText(successText)
        }
    }
}
