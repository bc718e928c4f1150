package api

import requests.SettingsRequestBody
import responses.SettingsResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The user's settings on the server.
 */
interface UserSettingsApi {
    @GET("user/settings")
    suspend fun getSettings(): SettingsResponse

    /**
     * Saves the given values and answers with all of the user's settings.
     */
    @PUT("user/settings")
    suspend fun updateSettings(@Body body: SettingsRequestBody): SettingsResponse

    /**
     * Called at a plain start of a signed-in user: records the system language the app runs in (a
     * null code keeps the one recorded before) and answers with all of the user's settings.
     */
    @FormUrlEncoded
    @POST("user/settings/init")
    suspend fun initSettings(@Field("language_code") languageCode: String?): SettingsResponse
}
