/*
 * Dagger factory for SettingsListViewModel: each get() reads every provider once and passes the
 * values straight to the constructor, so every call makes a new view model with fresh values and
 * nothing is cached. The providers are kept in the constructor's parameter order, and get() is the
 * only place they are read.
 */
package settings

import app.core.model.Flavor
import app.crashlytics.Crashlytics
import app.di.DateTimeProvider
import app.settings.AppSettingsRepository
import app.subscription.SubscriptionRepository
import app.user.repository.UserRepository
import clipboard.ClipboardHelper
import dagger.internal.Factory
import dagger.internal.Provider
import dashboard.settings.SettingsListViewModel
import events.EventBus
import product.ProductRepository
import resources.ResourceProvider
import usersettings.UserSettingsRepository

/**
 * Builds the settings list's view model on every get().
 */
class SettingsListViewModelFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val appSettingsRepositoryProvider: Provider<out AppSettingsRepository>,
    private val userSettingsRepositoryProvider: Provider<UserSettingsRepository>,
    private val subscriptionRepositoryProvider: Provider<SubscriptionRepository>,
    private val dateTimeProvider: Provider<DateTimeProvider>,
    private val eventBusProvider: Provider<EventBus>,
    private val flavorProvider: Provider<Flavor>,
    private val resourceProvider: Provider<ResourceProvider>,
    private val clipboardHelperProvider: Provider<ClipboardHelper>,
    private val productRepositoryProvider: Provider<ProductRepository>,
    private val appVersionProvider: Provider<String>,
    private val buildNumberProvider: Provider<String>,
    private val osVersionProvider: Provider<Int>,
    private val surveyUrlProvider: Provider<String>,
    private val termsUrlProvider: Provider<String>,
    private val privacyPolicyUrlProvider: Provider<String>,
    private val publicAdministrationTermsUrlProvider: Provider<String>,
    private val publicAdministrationPrivacyPolicyUrlProvider: Provider<String>,
) : Factory<SettingsListViewModel> {
    /**
     * Arguments are positional and many share a type. The seven String providers, for instance,
     * can be swapped without a compile error but would give the view model the wrong text, so this
     * order must match SettingsListViewModel's constructor. The out projection lets a provider of
     * any AppSettingsRepository subtype be passed.
     */
    override fun get() = SettingsListViewModel(
        crashlyticsProvider.get(), userRepositoryProvider.get(), appSettingsRepositoryProvider.get(),
        userSettingsRepositoryProvider.get(), subscriptionRepositoryProvider.get(), dateTimeProvider.get(),
        eventBusProvider.get(), flavorProvider.get(), resourceProvider.get(), clipboardHelperProvider.get(),
        productRepositoryProvider.get(), appVersionProvider.get(), buildNumberProvider.get(), osVersionProvider.get(),
        surveyUrlProvider.get(), termsUrlProvider.get(), privacyPolicyUrlProvider.get(),
        publicAdministrationTermsUrlProvider.get(), publicAdministrationPrivacyPolicyUrlProvider.get(),
    )
}
