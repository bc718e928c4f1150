/*
 * Fills the four dependencies of a PushNotificationService when inject is called. It keeps no
 * providers or instance of its own, so it needs no setup and acts only on the instance passed in.
 */
package app.injection

import com.belriria.student.push.PushNotificationService
import app.device.DeviceRepository
import app.notification.NotificationPresenter
import dagger.android.AndroidInjector

class PushNotificationServiceSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl
) : AndroidInjector<PushNotificationService> {
    private val pushNotificationServiceSubcomponentImpl: PushNotificationServiceSubcomponentImpl =
        this

    private fun injectPushNotificationService(instance: PushNotificationService): PushNotificationService {
        // Called anew on every inject, so each injected service receives its own result of
        // provideCoroutine.
        instance.serviceScope = AppModule_ProvideCoroutineFactory.provideCoroutine(appComponentImpl.appModule)
        instance.deviceRepository = appComponentImpl.getDeviceRepositoryProvider.get() as DeviceRepository
        // Obtained by a direct call rather than through a provider.
        instance.appSettingsRepository = appComponentImpl.createAppSettingsRepository()
        instance.pushNotificationPresenter = appComponentImpl.getNotificationPresenterProvider.get() as NotificationPresenter
        return instance
    }

    override fun inject(instance: PushNotificationService) {
        injectPushNotificationService(instance)
    }
}
