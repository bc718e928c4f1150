/*
 * Runs as background work that checks pending purchases once and stores the user that results. If
 * that user has a trial period, it tracks a trial-start event and sets the trial flag in the
 * analytics properties. The nested factory resolves its Providers each time it creates a worker,
 * while the analytics and settings instances are shared by every worker it builds. Any exception
 * is sent to Crashlytics and returned as a failure.
 */
package com.belriria.student.worker.verify_pending_purchase

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.crashlytics.Crashlytics
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import product.ProductRepository
import worker.ChildWorkerFactory

class VerifyPendingPurchaseWorker(
    appContext: Context,
    params: WorkerParameters,
    private val productRepository: ProductRepository,
    private val userRepository: UserRepository,
    private val crashlytics: Crashlytics,
    private val analytics: Analytics,
    private val appSettingsRepository: AppSettingsRepository
) : CoroutineWorker(appContext, params) {

    class VerifyPendingPurchaseWorkerFactory(
        private val productRepository: Provider<ProductRepository>,
        private val userRepository: Provider<UserRepository>,
        private val crashlytics: Provider<Crashlytics>,
        private val analytics: Analytics,
        private val appSettingsRepository: AppSettingsRepository
    ) : ChildWorkerFactory {

        override fun create(appContext: Context, params: WorkerParameters): VerifyPendingPurchaseWorker {
            return VerifyPendingPurchaseWorker(
                appContext = appContext,
                params = params,
                productRepository = productRepository.get(),
                userRepository = userRepository.get(),
                crashlytics = crashlytics.get(),
                analytics = analytics,
                appSettingsRepository = appSettingsRepository
            )
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // Only the first emission is read; a null value means nothing is pending and still
            // counts as success.
            productRepository.getPendingPurchases().first()?.let { user ->
                userRepository.persistUser(user)
                if (user.hasTrialPeriod) {
                    analytics.track(AnalyticsEvent.TrialStarted)
                    // copy keeps the other analytics properties and changes only the trial flag;
                    // this runs after persistUser, so an exception here leaves the user stored.
                    appSettingsRepository.setAnalyticsProperties { copy(isInTrialPeriod = true) }
                }
            }
            Result.success()
        } catch (exception: Exception) {
            crashlytics.recordException(exception)
            // Result.failure tells WorkManager the work ended unsuccessfully, so it is not
            // retried.
            Result.failure()
        }
    }
}
