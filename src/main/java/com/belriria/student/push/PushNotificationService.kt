/*
 * Handles Firebase Cloud Messaging callbacks: it registers refreshed push tokens with the device
 * repository and turns incoming data messages into app notifications shown through the presenter.
 * Dependencies are field-injected in onCreate before the superclass runs, so every lateinit field
 * is set by the time any callback reads it. Token registration runs on the injected serviceScope,
 * which onDestroy cancels, so unfinished registration work ends with the service.
 */
package com.belriria.student.push

import android.app.Application
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.belriria.student.model.notification.Notification
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions
import app.device.DeviceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import client.actions.NotificationType
import app.notification.NotificationPresenter
import app.settings.AppSettingsRepository

class PushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var serviceScope: CoroutineScope

    override fun onCreate() {
        val application: Application = this.application
        // Field injection depends on the Application implementing HasAndroidInjector; any other
        // Application fails fast here instead of failing later on an uninitialised lateinit field.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    application.javaClass.canonicalName,
                    HasAndroidInjector::class.java.canonicalName
                )
            )
        } else {
            val injector = application.androidInjector()
            Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", application.javaClass)
            injector.inject(this)
        }
        super.onCreate()
    }

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var appSettingsRepository: AppSettingsRepository

    @Inject
    lateinit var pushNotificationPresenter: NotificationPresenter

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops a registration still running from onNewToken; the scope
        // cannot launch new work afterwards.
        serviceScope.cancel()
    }

    override fun onNewToken(newToken: String) {
        serviceScope.launch {
            // first() reads only the current auth token, so a token that arrives while the auth
            // token is null or blank is not registered.
            val authToken = appSettingsRepository.getAuthTokenFlow().first()
            if (authToken.isNullOrBlank()) {
                return@launch
            }

            // Errors while registering the token are ignored
            deviceRepository.registerDevice(newToken).catch { }.collect { }
        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val notification = createNotification(remoteMessage)

        pushNotificationPresenter.show(notification)
    }

    private fun createNotification(message: RemoteMessage): Notification {
        return Notification(
            id = message.data["notification_id"]?.toLong() ?: 0,
            type = message.data["notification_type"]?.let { notificationType ->
                NotificationType.entries.firstOrNull { it.type == notificationType.toInt() }
                    ?: NotificationType.UNKNOWN
            } ?: NotificationType.UNKNOWN,
            title = message.data["subject"],
            description = message.data["message"].orEmpty(),
            buttons = emptyList(),
            salesInfo = null
        )
    }
}
