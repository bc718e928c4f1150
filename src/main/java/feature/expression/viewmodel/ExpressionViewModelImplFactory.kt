/*
 * Factory for ExpressionViewModelImpl that passes Crashlytics, UserRepository and
 * ExpressionRepository values, in that order, to the constructor. ExpressionItemViewModelProvider
 * is another name for this class.
 */
package feature.expression.viewmodel

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider
import expression.repository.ExpressionRepository

/**
 * Builds the expression view model on every get(), asking each provider again.
 */
class ExpressionViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
    private val expressionRepositoryProvider: Provider<ExpressionRepository>,
) : Factory<ExpressionViewModelImpl> {
    override fun get(): ExpressionViewModelImpl =
        ExpressionViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), expressionRepositoryProvider.get())
}
