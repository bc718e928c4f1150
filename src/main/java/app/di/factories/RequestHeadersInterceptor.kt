/*
 * Stamps every outgoing request with fixed client identification headers, the current client time
 * in two forms, and the student token taken from the app settings repository, then passes the
 * rebuilt request down the chain.
 */
package app.di.factories

import app.settings.AppSettingsRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.time.Instant
import java.time.ZonedDateTime

class RequestHeadersInterceptor(
    private val packageName: String,
    private val appVersion: String,
    private val deviceName: String,
    private val ipAddress: String,
    private val osVersion: String,
    private val classroomApiKey: String,
    private val appSettingsRepository: AppSettingsRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The student token is read synchronously from the stored app settings
        val token = Ref.ObjectRef<String>()
        // Starting from an empty string means a flow that completes without emitting still yields
        // an empty token header.
        token.element = ""
        runBlocking {
            // take(1) stops collection after the first value, so only the currently stored token
            // is used.
            appSettingsRepository.getAuthTokenFlow()
                .take(1)
                .collectLatest {
                    // A null token is sent as an empty header value instead of omitting the
                    // header.
                    val tokenValue = it ?: ""
                    token.element = tokenValue
                    return@collectLatest
                }
        }

        // header replaces any value the caller already set under the same name.
        return chain.request().newBuilder()
            .header("app_name", packageName)
            .header("client_time_with_zone", ZonedDateTime.now().toString())
            .header("Client-Version", appVersion)
            .header("device_name", deviceName)
            .header("ip", ipAddress)
            .header("os_version", osVersion)
            .header("platform", "android")
            .header("real_time_with_zone", Instant.now().toString())
            .header("x-api-key", classroomApiKey)
            .header("x-student-token", token.element)
            .build()
            .run(chain::proceed)
    }
}
