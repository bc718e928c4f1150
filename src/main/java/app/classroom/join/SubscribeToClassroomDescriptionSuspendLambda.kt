/*
 * Writes the view model's class description into the description text view, formatting the class
 * name and the teacher name with the shared description string.
 */
package app.classroom.join

import com.application.xeropan.R
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class SubscribeToClassroomDescriptionSuspendLambda(var fragment: ClassroomJoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filterNotNull skips null states, so the text keeps its last value instead of being
        // blanked.
        fragment.viewModel.observeClassroomDescription().filterNotNull().collect { description ->
            val binding = fragment.binding
            binding.classDescription.text = fragment.getString(
                R.string.classroom_join_class_description,
                description.className,
                description.teacherName,
            )
        }
    }
}
