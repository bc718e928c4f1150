/*
 * Dagger factory wiring crash reporting, the user repository and the UI mode switcher into that
 * screen's view model.
 */
package app.uimode

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import uimodeswitcher.UiModeSwitcher

/**
 * Builds the UI mode screen's view model on every get().
 */
class UiModeSwitcherViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val uiModeSwitcherProvider: Provider<UiModeSwitcher>,
) : Factory<UiModeSwitcherViewModelImpl> {
    /**
     * Asks every provider again and builds a new view model on each call; nothing is cached here.
     */
    override fun get() = UiModeSwitcherViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), uiModeSwitcherProvider.get())
}
