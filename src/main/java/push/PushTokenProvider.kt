package push

/**
 * The device's push token, which the server uses to send the user notifications.
 */
interface PushTokenProvider {

    /**
     * Returns the current push token, or null when none can be fetched.
     */
    suspend fun getToken(): String?

    /**
     * Deletes the push token, so this device gets no more pushes for the user; a new token is
     * made on the next fetch.
     */
    suspend fun deleteToken()
}
