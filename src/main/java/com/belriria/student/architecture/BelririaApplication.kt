/*
 * Starts the app process: it builds the dependency component, then in onCreate applies the UI
 * mode, registers process-lifecycle observers, starts the Branch and AppsFlyer SDKs, sets up
 * EmojiCompat and initializes WorkManager with the injected worker factory.
 */
package com.belriria.student.architecture

import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import application.InjectableApplication
import com.appsflyer.AppsFlyerLib
import dagger.android.AndroidInjector
import emoji.EmojiConfig
import app.injection.AppComponentImpl
import io.branch.referral.Branch
import logging.AppTimeLogger
import app.di.factories.ApiModule
import app.di.factories.DatabaseModule
import app.di.factories.LanguageModule
import app.notification.NotificationPresenter
import uimodeswitcher.UiModeSwitcher
import work.WorkManagerSetup
import worker.AppWorkerFactory

open class BelririaApplication : InjectableApplication() {

    /**
     * Built on first access and then reused, so every call to applicationInjector returns the same
     * component instance.
     */
    private val appComponent: AndroidInjector<BelririaApplication> by lazy {
        AppComponentImpl(LanguageModule(), ApiModule(), DatabaseModule(), this)
    }

    /**
     * onCreate reads these lateinit fields after super.onCreate(), so they must be assigned by
     * then or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var workerFactory: AppWorkerFactory

    lateinit var uiModeSwitcher: UiModeSwitcher

    lateinit var appTimeLogger: AppTimeLogger

    lateinit var notificationPresenter: NotificationPresenter

    lateinit var appsFlyer : AppsFlyerLib

    final override fun applicationInjector(): AndroidInjector<out InjectableApplication> = appComponent

    final override fun onCreate() {
        super.onCreate()
        uiModeSwitcher.applyUiMode()
        // Observers on the process lifecycle are told when the whole app enters or leaves the
        // foreground, not a single activity.
        ProcessLifecycleOwner.get().lifecycle.apply {
            addObserver(appTimeLogger)
            addObserver(notificationPresenter)
        }

        Branch.enableLogging()
        Branch.getAutoInstance(this)
        
        // A minimum of 0 means each foreground return may count as a new AppsFlyer session.
        appsFlyer.setMinTimeBetweenSessions(0)
        appsFlyer.setDebugLog(false)
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, this)

        EmojiCompat.init(
            EmojiConfig(
                EmojiConfig.MetadataLoader(this)
            ).setReplaceAll(true)
        )

        // Passing workerFactory makes WorkManager create workers through it.
        val workerConfig = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
        WorkManagerSetup.initialize(this, workerConfig)
    }
}
