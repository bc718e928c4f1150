/*
 * Declares the classroom calls as suspend Retrofit methods, each returning its parsed body or
 * throwing when the response status fails. No state is shared between calls. Class ids go into
 * paths as strings and user ids as numbers, except in getAssignments, which sends the user id as a
 * string query value. joinAssignment alone posts a form field instead of a body or query.
 */
package api

import request.JoinClassroomRequest
import response.AssignmentPageResponse
import response.ClassroomClassResponse
import response.ClassroomListResponse
import response.ClassroomResultResponse
import lessonprogress.LessonProgress
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's Belriria Classroom endpoints: the student's classes, joining and leaving them, and
 * their assignments.
 */
interface ClassroomApi {

    /**
     * The classes the user is a member of.
     */
    @GET("classroom/classes")
    suspend fun getClassrooms(@Query("user_id") userId: Long): ClassroomListResponse

    /**
     * The class a class code names; a code that names no class answers with an error.
     */
    @GET("classroom/classes/code/{code}")
    suspend fun getClassroomClassByCode(@Path("code") classCode: String): ClassroomClassResponse

    /**
     * The class a DKT onboarding order opened a lesson from; null while the user is not its member.
     */
    @GET("classroom/classes/{id}")
    suspend fun getClassroomClass(
        @Path("id") classId: String,
        @Query("onboarding_order_id") onboardingOrderId: Long,
    ): ClassroomResultResponse

    /**
     * The request object is sent as the body, written by the converter. The call returns no value,
     * so returning without throwing is the only sign the join succeeded.
     */
    @POST("classroom/classes/join")
    suspend fun joinClassroom(@Body request: JoinClassroomRequest)

    /**
     * Both ids go into the path and no body is sent. Like joinClassroom it returns nothing, so a
     * failure shows only as a thrown error.
     */
    @DELETE("classroom/classes/{id}/students/{user_id}")
    suspend fun leaveClassroom(@Path("id") classId: String, @Path("user_id") userId: Long)

    /**
     * Joins the user to the assignment, and so to its class.
     */
    @FormUrlEncoded
    @POST("classroom/assignments/{id}/join")
    suspend fun joinAssignment(@Path("id") assignmentId: Long, @Field("user_id") userId: Long)

    /**
     * The user's progress in the lesson of a classroom category.
     */
    @GET("classroom/categories/{id}/progress")
    suspend fun getLessonProgress(@Path("id") categoryId: Long): LessonProgress

    /**
     * One page (zero-based) of the class's assignments of the given type, with the user's progress.
     */
    @GET("classroom/classes/{id}/assignments")
    suspend fun getAssignments(
        @Path("id") classId: String,
        @Query("page") page: Int,
        @Query("user_id") userId: String,
        @Query("type") assignmentType: String,
    ): AssignmentPageResponse
}
