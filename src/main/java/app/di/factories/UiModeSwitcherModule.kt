package app.di.factories

/**
 * Dagger module
 */
class UiModeSwitcherModule
