package com.belriria.student.app.classroom.repository

import api.ClassroomApi
import app.classroom.model.Lesson
import app.classroom.paging.PageResult
import classroom.ClassroomJoinResult
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import lessonprogress.LessonProgress
import request.JoinClassroomRequest
import java.io.IOException

/**
 * ClassroomRepository over the classroom API; each flow makes its request when collected.
 */
class ClassroomRepositoryImpl(
    private val classroomApi: ClassroomApi,
) : ClassroomRepository {

    override fun getClassrooms(userId: Long): Flow<List<ClassroomClass>> = flow {
        // Maps every class of the response, so an empty response emits an empty list rather than
        // nothing.
        emit(classroomApi.getClassrooms(userId).classes.map { it.toDomain() })
    }

    /**
     * Any failed lookup, an unknown code or a lost connection alike, gives Error, so the join
     * screen only disables its button.
     */
    override suspend fun getClassroomClass(classCode: String): ClassroomJoinResult =
        try {
            ClassroomJoinResult.ClassroomClassFound(classroomApi.getClassroomClassByCode(classCode).toDomain())
        } catch (e: IOException) {
            ClassroomJoinResult.Error
        }

    override fun getClassroomClass(classId: String, onboardingOrderId: Long): Flow<ClassroomClass?> = flow {
        // The safe call turns a missing classroom into null instead of throwing, as the nullable
        // flow type allows.
        emit(classroomApi.getClassroomClass(classId, onboardingOrderId).classroom?.toDomain())
    }

    override fun joinClassroom(
        user: User,
        classCode: String,
        fullName: String?,
        invitationToken: String?,
    ): Flow<Unit> = flow {
        // Emits the API's Unit once the join call returns, so a collector sees exactly one item on
        // success; only the user's id goes into the request.
        emit(classroomApi.joinClassroom(JoinClassroomRequest(user.id, classCode, fullName, invitationToken)))
    }

    override fun leaveClassroom(classId: String, userId: Long): Flow<Unit> = flow {
        emit(classroomApi.leaveClassroom(classId, userId))
    }

    override suspend fun joinAssignment(userId: Long, assignmentId: Long) {
        // The API takes the assignment id first, the reverse of this method's parameters.
        classroomApi.joinAssignment(assignmentId, userId)
    }

    override fun getLessonProgress(categoryId: Long): Flow<LessonProgress> = flow {
        emit(classroomApi.getLessonProgress(categoryId))
    }

    /**
     * The whole page is one item of the result, as the assignment pager pages lists of lessons.
     */
    override fun getAssignments(
        page: Int,
        userId: String,
        classId: String,
        assignmentType: String,
    ): Flow<PageResult<List<Lesson>>> = flow {
        // The API takes the class id first; page is passed on unchanged.
        val response = classroomApi.getAssignments(classId, page, userId, assignmentType)
        emit(
            AssignmentPage(
                totalCount = response.totalCount,
                pageSize = response.pageSize,
                pageNumber = response.pageNumber,
                items = listOf(response.assignments.map { it.toDomain() }),
            )
        )
    }

    /**
     * Private, so callers see only PageResult; the three counts are copied from the response as
     * they are.
     */
    private data class AssignmentPage(
        override val totalCount: Int,
        override val pageSize: Int,
        override val pageNumber: Int,
        override val items: List<List<Lesson>>,
    ) : PageResult<List<Lesson>>
}
