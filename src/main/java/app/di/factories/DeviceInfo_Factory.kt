package app.di.factories

import dagger.internal.Provider
import dagger.internal.Factory
import app.settings.AppSettingsRepository

/**
 * All six string providers share one type, so swapping two of them still compiles.
 */
class DeviceInfo_Factory(
	private val module: NetworkModule,
	private val classroomApiKeyProvider: Provider<String>,
	private val deviceNameProvider: Provider<String>,
	private val osVersionProvider: Provider<String>,
	private val ipAddressProvider: Provider<String>,
	private val packageNameProvider: Provider<String>,
	private val appVersionProvider: Provider<String>,
	private val appSettingsRepositoryProvider: Provider<AppSettingsRepository>
) : Factory<Any> {
	
	override fun get(): Any {
		val classroomApiKey = classroomApiKeyProvider.get()
		val deviceName = deviceNameProvider.get()
		val osVersion = osVersionProvider.get()
		val ipAddress = ipAddressProvider.get()
		val packageName = packageNameProvider.get()
		val appVersion = appVersionProvider.get()
		val appSettingsRepository = appSettingsRepositoryProvider.get()
		// The argument order differs from the provider order: package name and app version come
		// first and the API key comes second to last. Keep this order aligned with RequestHeadersInterceptor's
		// parameters.
		return RequestHeadersInterceptor(
			packageName,
			appVersion,
			deviceName,
			ipAddress,
			osVersion,
			classroomApiKey,
			appSettingsRepository
		)
	}
}
