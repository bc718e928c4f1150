package api

import app.user.repository.LoginRequestDTO
import mk.LanguageProgress
import model.PollTokenResponse
import model.SyncTimerResponse
import model.UserResponse
import level.LevelInfo
import response.LevelContentResponse
import request.PublicAdministrationTokenRequestDTO
import request.SyncTimerRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Path
import stats.LearningStats

/**
 * The server's user endpoints: the logins, the user's name and the learning timer. Every login
 * answers with the whole user, its auth token included.
 */
interface UserApi {

    /**
     * Renames the user and returns the updated user.
     */
    @FormUrlEncoded
    @PUT("user/full-name")
    suspend fun updateFullName(@Field("full_name") fullName: String): UserResponse

    /**
     * Logs in with the token a public administration sign-in gave back.
     */
    @FormUrlEncoded
    @POST("public-administration/token")
    suspend fun callPublicAdministrationTokenApi(@Field("token") token: String): UserResponse

    /**
     * Logs in or signs up with a provider's token (or as a trial user).
     */
    @POST("user/login")
    suspend fun login(@Body request: LoginRequestDTO): UserResponse

    /**
     * Logs in with an access token issued by the server, for example from a link.
     */
    @FormUrlEncoded
    @POST("user/access-token-login")
    suspend fun callAccessTokenLogin(
        @Field("token") token: String,
        @Field("locale") currentLanguageCode: String,
        @Field("device_name") deviceName: String,
    ): UserResponse

    /**
     * Starts a public administration login with the token its link carries; the answer is the poll
     * token to ask pollZeroPasswordAuthentication with.
     */
    @FormUrlEncoded
    @POST("public-administration/login")
    suspend fun startPublicAdministrationLogin(@Field("token") token: String): PollTokenResponse

    /**
     * Asks whether the public administration login with the given poll token has finished; the
     * answer is the logged-in user with its settings. An unfinished login answers with an error.
     */
    @POST("public-administration/poll")
    suspend fun pollZeroPasswordAuthentication(@Body request: PublicAdministrationTokenRequestDTO): UserResponse

    /**
     * Reports the learning time used since the last sync and returns the time left.
     */
    @POST("user/timer/sync")
    suspend fun syncTimer(@Body request: SyncTimerRequest): SyncTimerResponse

    /**
     * The user's learning statistics, shown in the profile's stat rows.
     */
    @GET("user/stats")
    suspend fun getLearningStats(): LearningStats

    /**
     * Deletes the signed-in user's account; its auth tokens stop working.
     */
    @DELETE("user")
    suspend fun deleteUser()

    /**
     * A level of the course in this language, with the user's progress in its topics.
     */
    @GET("content/levels/{level}")
    suspend fun getLevelInfo(@Path("level") level: Int, @Query("language_code") languageCode: String?): LevelInfo

    /**
     * The rows of the given level of the course the user learns.
     */
    @GET("content/levels/{level}/lessons")
    suspend fun getLessons(@Path("level") level: Int): LevelContentResponse

    /**
     * The courses the user has learned, one for each language.
     */
    @GET("user/language-progress")
    suspend fun getLanguageProgress(): LanguageProgress

    /**
     * Makes the user learn the target language in the source language, both by code, and returns
     * the updated user.
     */
    @FormUrlEncoded
    @PUT("user/language")
    suspend fun updateLanguage(
        @Field("target_language") targetLanguage: String,
        @Field("source_language") sourceLanguage: String,
    ): UserResponse

    /**
     * Registers this device's new push token for the signed-in user, so the server's pushes reach it.
     */
    @FormUrlEncoded
    @POST("user/device")
    suspend fun registerDevice(@Field("firebase_token") token: String)
}
