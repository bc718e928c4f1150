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
) : vr.z_2 {
    /**
     * Rebuilds every outgoing request with the standard client headers. The per-request control
     * headers are read first and then stripped, so the server sees only their resolved effect.
     */
    override fun a(chain: bs.g_2): vr.j0_2 {
        val user = fr.f_2.d(CurrentUserLoader(userDao, null)) as UserEntity?
        var acceptLanguages = fr.f_2.d(AcceptLanguageLoader(appSettingsRepository, null)) as String?
        val contentLanguages = user?.contentLanguageCode ?: LanguageRes.EN.code
        // A language set on the user overrides the stored accept-language; a
        // Forced-Accept-Languages header in turn overrides both. Without a user, content languages
        // default to English.
        if (user != null) {
            val userLanguage = user.languageCode
            if (userLanguage != null) {
                acceptLanguages = userLanguage
            }
        }
        val deviceToken = fr.f_2.d(DeviceTokenLoader(appSettingsRepository, null)) as String?
        val authToken = fr.f_2.d(AuthTokenLoader(appSettingsRepository, null)) as String?
        val request = chain.l()
        // Only a first value of exactly "true" counts; "TRUE", "1" or a missing header all mean
        // false.
        val skipAuthToken = request.e("Skip-Auth-Token").isNotEmpty()
                && request.e("Skip-Auth-Token").first() == "true"
        val preventLanguageDifferenceError = request.e("Prevent-Learned-Language-Difference-Error").isNotEmpty()
                && request.e("Prevent-Learned-Language-Difference-Error").first() == "true"
        val forcedAuthToken = request.e("Forced-Auth-Token").getOrNull(0)
        val forcedAcceptLanguages = request.e("Forced-Accept-Languages").getOrNull(0)
        var facebookRex = request.e("Facebook-Rex").getOrNull(0)
        // The Facebook-Rex header is never forwarded on UAT_LEGACY_COMPATIBLE and PROD builds
        val isFacebookRex = if (facebookRex != null) {
            if (listOf(UAT_LEGACY_COMPATIBLE, PROD).contains(buildFlavor.get())) {
                facebookRex = null
            }
            facebookRex == "true"
        } else {
            false
        }
        // These control headers are removed before headers are added.
        // Prevent-Learned-Language-Difference-Error is then re-added as "true" or "false", and
        // Facebook-Rex only when allowed.
        val builder = vr.e0_2.a_2(request)
        builder.e("Skip-Auth-Token")
        builder.e("Prevent-Learned-Language-Difference-Error")
        builder.e("Facebook-Rex")
        builder.b("Accept-Content-Languages", contentLanguages)
        builder.b("Accept-Languages", forcedAcceptLanguages ?: acceptLanguages)
        builder.b("app_name", packageName)
        builder.b("App-Version", appVersion)
        builder.b("client_time_with_zone", ZonedDateTime.now().toString())
        builder.b("device_name", deviceName)
        builder.b("Device-Token", deviceToken)
        builder.b("ip", ipAddress)
        builder.b("Is-Power-Safe-Mode", isPowerSaveMode.get().toString())
        builder.b("os_version", osVersion)
        builder.b("platform", "android")
        builder.b("Prevent-Learned-Language-Difference-Error", preventLanguageDifferenceError.toString())
        builder.b("real_time_with_zone", Instant.now().toString())
        builder.b("Time-Zone", TimeZone.getDefault().id)
        // When skipped, no Auth-Token header is sent at all. Otherwise a Forced-Auth-Token value
        // wins over the stored token.
        if (!skipAuthToken) {
            builder.b("Auth-Token", forcedAuthToken ?: authToken)
        }
        if (isFacebookRex) {
            builder.b("Facebook-Rex", "true")
        }
        return chain.j(builder.a())
    }
}
