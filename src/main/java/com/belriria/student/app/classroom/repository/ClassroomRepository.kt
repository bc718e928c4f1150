/*
 * Declares the classroom operations that screens use: most return cold flows, while the class-code
 * lookup and joining an assignment are suspend calls that finish once. ClassroomRepositoryImpl in
 * this package backs each one with a single ClassroomApi request.
 */
package com.belriria.student.app.classroom.repository

import app.classroom.paging.PageResult
import classroom.ClassroomJoinResult
import com.belriria.student.model.classroom.ClassroomClass
import com.belriria.student.model.user.User
import app.classroom.model.Lesson
import lessonprogress.LessonProgress
import kotlinx.coroutines.flow.Flow

/**
 * Classrooms the user belongs to, joining and leaving them, and their assignments.
 */
interface ClassroomRepository {
    /**
     * Emits one list of the user's classes per collection.
     */
    fun getClassrooms(userId: Long): Flow<List<ClassroomClass>>

    /**
     * Looks up a class by its six-character class code.
     */
    suspend fun getClassroomClass(classCode: String): ClassroomJoinResult

    /**
     * In ClassroomRepositoryImpl, null comes when the API response carries no classroom for this
     * class and onboarding order.
     */
    fun getClassroomClass(classId: String, onboardingOrderId: Long): Flow<ClassroomClass?>

    fun joinClassroom(
        user: User,
        classCode: String,
        fullName: String?,
        invitationToken: String?,
    ): Flow<Unit>

    fun leaveClassroom(classId: String, userId: Long): Flow<Unit>

    /**
     * Suspends until the request returns and gives nothing back; a failure surfaces as an
     * exception.
     */
    suspend fun joinAssignment(userId: Long, assignmentId: Long)

    fun getLessonProgress(categoryId: Long): Flow<LessonProgress>

    /**
     * page is the zero-based page index.
     */
    fun getAssignments(
        page: Int,
        userId: String,
        classId: String,
        assignmentType: String,
    ): Flow<PageResult<List<Lesson>>>
}
