package feature.expression.viewmodel

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import expression.repository.ExpressionRepository
import javax.inject.Provider

/**
 * Builds a new expression view model on every get.
 */
class ExpressionItemViewModelProvider(
    private val crashlyticsProvider: Provider<out Crashlytics>,
    private val userRepositoryProvider: Provider<out UserRepository>,
    private val expressionRepositoryProvider: Provider<out ExpressionRepository>,
) : Factory<ExpressionViewModelImpl> {
    override fun get(): ExpressionViewModelImpl =
        ExpressionViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get(), expressionRepositoryProvider.get())
}

/**
 * The name some injectors give the same factory.
 */
typealias ExpressionViewModelImplFactory = ExpressionItemViewModelProvider
