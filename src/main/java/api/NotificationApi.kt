package api

import response.NotificationListResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The signed-in user's in-app messages on the server.
 */
interface NotificationApi {

    /**
     * The user's unread messages meant for the given scope (ActionScope.scope).
     */
    @GET("notifications")
    suspend fun getNotifications(@Query("scope") scope: String): NotificationListResponse

    /**
     * Marks the message read, so it is not handed out again.
     */
    @POST("notifications/{id}/read")
    suspend fun markNotificationRead(@Path("id") id: Long)
}
