/*
 * Declares the level content calls as suspend Retrofit methods; the level number goes into each
 * path.
 */
package api

import level.LevelInfo
import progression.ConversationSpeedItem
import response.LevelContentResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The server's course content in the user's learned language: a level's rows and the user's
 * progress through the level.
 */
interface ContentApi {
    /**
     * Sends no language code, unlike UserApi.getLevelInfo on the same path.
     */
    @GET("content/levels/{level}")
    suspend fun getLevelInfo(@Path("level") level: Int): LevelInfo

    /**
     * Same path as UserApi.getLessons, and parsed into the same response type.
     */
    @GET("content/levels/{level}/lessons")
    suspend fun getLevelContent(@Path("level") level: Int): LevelContentResponse

    /**
     * Every level of the course, each enabled when the course has content in it.
     */
    @GET("content/levels")
    suspend fun getLevels(): ConversationSpeedItem
}
