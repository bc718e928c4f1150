/*
 * Declares the settings calls as suspend Retrofit methods. Reading and saving both answer with the
 * whole SettingsResponse, while the level change answers with nothing.
 */
package api

import requests.SettingsRequestBody
import responses.SettingsResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The user's settings on the server.
 */
interface UserSettingsApi {
    /**
     * Takes no arguments: the settings are those of the account the request is made for.
     */
    @GET("user/settings")
    suspend fun getSettings(): SettingsResponse

    /**
     * Saves the given values and answers with all of the user's settings.
     */
    @PUT("user/settings")
    suspend fun updateSettings(@Body body: SettingsRequestBody): SettingsResponse

    /**
     * Moves the user to the given level of their course.
     */
    @FormUrlEncoded
    @PUT("user/level")
    suspend fun updateCurrentLevel(@Field("level") level: Int)
}
