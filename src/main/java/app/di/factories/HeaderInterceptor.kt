/*
 * Rewrites every outgoing OkHttp request with client, locale and auth headers. intercept() blocks
 * on the stored user, the language setting and both tokens, then reads the per-request control
 * headers. It strips those headers, sets the full header set and proceeds down the chain. Callers
 * use control headers to skip or override the auth token, to override Accept-Languages, and to opt
 * into a flag that some build flavors suppress.
 */
package app.di.factories

import app.core.model.Flavor
import app.core.model.Flavor.PROD
import app.core.model.Flavor.UAT_LEGACY_COMPATIBLE
import app.settings.AppSettingsRepository
import com.belriria.student.model.core.LanguageRes
import dao.UserDao
import entity.UserEntity
import java.time.Instant
import java.time.ZonedDateTime
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    @JvmField val appSettingsRepository: AppSettingsRepository,
    @JvmField val userDao: UserDao,
    @JvmField val packageName: String,
    @JvmField val appVersion: String,
    @JvmField val deviceName: String,
    @JvmField val ipAddress: String,
    @JvmField val osVersion: String,
    @JvmField val isPowerSaveMode: javax.inject.Provider<Boolean>,
    @JvmField val buildFlavor: javax.inject.Provider<Flavor>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds this network thread until the flow emits once. A null user leaves
        // English as the content language and the settings language for Accept-Languages.
        val user = runBlocking { userDao.observeUser(100L).first() }
        var acceptLanguages = runBlocking { appSettingsRepository.getCurrentSourceLanguage().languageRes.code }
        val contentLanguages = user?.contentLanguageCode ?: LanguageRes.EN.code
        // Accept-Languages precedence is the Forced-Accept-Languages header, then the user's
        // languageCode, then the settings language. For example, user code "de" with no forced
        // header sends "de".
        if (user != null) {
            val userLanguage = user.languageCode
            if (userLanguage != null) {
                acceptLanguages = userLanguage
            }
        }
        val deviceToken = runBlocking { appSettingsRepository.observeDeviceToken().first() }
        val authToken = runBlocking { appSettingsRepository.getAuthToken() }
        val request = chain.request()
        // Only an exact first value of "true" counts; an absent header or any other value means
        // false.
        val skipAuthToken = request.headers("Skip-Auth-Token").isNotEmpty()
                && request.headers("Skip-Auth-Token").first() == "true"
        val preventLanguageDifferenceError = request.headers("Prevent-Learned-Language-Difference-Error").isNotEmpty()
                && request.headers("Prevent-Learned-Language-Difference-Error").first() == "true"
        val forcedAuthToken = request.headers("Forced-Auth-Token").getOrNull(0)
        val forcedAcceptLanguages = request.headers("Forced-Accept-Languages").getOrNull(0)
        var facebookRex = request.headers("Facebook-Rex").getOrNull(0)
        // The Facebook-Rex header is never forwarded on UAT_LEGACY_COMPATIBLE and PROD builds
        val isFacebookRex = if (facebookRex != null) {
            if (listOf(UAT_LEGACY_COMPATIBLE, PROD).contains(buildFlavor.get())) {
                facebookRex = null
            }
            // This comparison runs after the flavor check, so on those flavors the result is false
            // even for "true".
            facebookRex == "true"
        } else {
            false
        }
        val builder = request.newBuilder()
        // Control headers are removed before forwarding. The prevent flag is re-added below as a
        // normalized true/false value, and the opt-in flag only when it survived the flavor check.
        builder.removeHeader("Skip-Auth-Token")
        builder.removeHeader("Prevent-Learned-Language-Difference-Error")
        builder.removeHeader("Facebook-Rex")
        builder.header("Accept-Content-Languages", contentLanguages)
        builder.header("Accept-Languages", forcedAcceptLanguages ?: acceptLanguages)
        builder.header("app_name", packageName)
        builder.header("App-Version", appVersion)
        builder.header("client_time_with_zone", ZonedDateTime.now().toString())
        builder.header("device_name", deviceName)
        builder.header("Device-Token", deviceToken.orEmpty())
        builder.header("ip", ipAddress)
        builder.header("Is-Power-Safe-Mode", isPowerSaveMode.get().toString())
        builder.header("os_version", osVersion)
        builder.header("platform", "android")
        builder.header("Prevent-Learned-Language-Difference-Error", preventLanguageDifferenceError.toString())
        builder.header("real_time_with_zone", Instant.now().toString())
        builder.header("Time-Zone", TimeZone.getDefault().id)
        // Forced-Auth-Token wins over the stored token; if neither token exists, an empty
        // Auth-Token is sent.
        if (!skipAuthToken) {
            builder.header("Auth-Token", (forcedAuthToken ?: authToken).orEmpty())
        }
        if (isFacebookRex) {
            builder.header("Facebook-Rex", "true")
        }
        return chain.proceed(builder.build())
    }
}
