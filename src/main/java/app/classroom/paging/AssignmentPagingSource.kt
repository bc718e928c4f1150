/*
 * Loads pages of lessons for the current user. It waits for a non-null user and, for each user
 * emitted, switches to that user's assignment request for the requested page, class and assignment
 * type.
 */
package app.classroom.paging

import app.user.repository.UserRepository
import app.classroom.model.Lesson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import com.belriria.student.app.classroom.repository.ClassroomRepository

class AssignmentPagingSource(
    private val classroomRepository: ClassroomRepository,
    private val userRepository: UserRepository
) :
    PagingSource<List<Lesson>> {

    override suspend fun load(params: PagingParams): Flow<PageResult<List<Lesson>>> {
        return userRepository
            .observeUser(100).filterNotNull().flatMapLatest { user ->
                classroomRepository.getAssignments(
                    params.requiredPage,
                    user.id.toString(),
                    params.queryParams!!["classId"] as String,
                    params.queryParams["assignmentType"] as String,
                )
            }
    }
}
