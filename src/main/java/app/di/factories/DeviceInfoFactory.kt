/*
 * Builds a new HeaderInterceptor on each get(). Seven dependencies are read once per call and
 * fixed into the interceptor: five strings, the UserDao and the AppSettingsRepository. The
 * power-save flag and the build flavor are passed as providers, not values, so when they are read
 * is left to HeaderInterceptor.
 */
package app.di.factories

import app.core.model.Flavor
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryFactory
import dao.UserDao
import dagger.internal.Factory
import dagger.internal.Provider

class DeviceInfoFactory(
private val module: NetworkModule,
    deviceNameProvider: Provider<String>,
    osVersionProvider: Provider<String>,
    ipAddressProvider: Provider<String>,
    packageNameProvider: Provider<String>,
    appVersionProvider: Provider<String>,
    isPowerSaveModeProvider: Provider<Boolean>,
    buildFlavorProvider: Provider<Flavor>,
    userDaoProvider: Provider<UserDao>,
    appSettingsRepositoryProvider: AppSettingsRepositoryFactory
    ) : Factory<HeaderInterceptor> {
    private val deviceNameProvider: Provider<String> = deviceNameProvider
    private val osVersionProvider: Provider<String> = osVersionProvider
    private val ipAddressProvider: Provider<String> = ipAddressProvider
    private val packageNameProvider: Provider<String> = packageNameProvider
    private val appVersionProvider: Provider<String> = appVersionProvider
    private val isPowerSaveModeProvider: Provider<Boolean> = isPowerSaveModeProvider
    private val buildFlavorProvider: Provider<Flavor> = buildFlavorProvider
    private val userDaoProvider: Provider<UserDao> = userDaoProvider
    /**
     * The cast lets the AppSettingsRepositoryFactory be stored and called like the other
     * providers; its type argument is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val appSettingsRepositoryProvider: Provider<AppSettingsRepository> = appSettingsRepositoryProvider as Provider<AppSettingsRepository>
    override fun get(): HeaderInterceptor {
          // Values are fetched in a different order from the constructor's parameters; each is
          // passed by position.
          val deviceName = deviceNameProvider.get()
          val osVersion = osVersionProvider.get()
          val ipAddress = ipAddressProvider.get()
          val packageName = packageNameProvider.get()
          val appVersion = appVersionProvider.get()
          val userDao = userDaoProvider.get()
          val appSettingsRepository = appSettingsRepositoryProvider.get()
          // Five arguments here are Strings, so swapping two of them still compiles; match each
          // against HeaderInterceptor's parameter order.
          return HeaderInterceptor(appSettingsRepository,
          userDao,
          packageName,
          appVersion,
          deviceName,
          ipAddress,
          osVersion,
          isPowerSaveModeProvider,
          buildFlavorProvider
          )
      }
}
