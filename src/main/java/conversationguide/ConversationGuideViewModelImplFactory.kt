/*
 * Creates a new ConversationGuideViewModelImpl on each get(), resolving the crash reporter and the
 * user repository only at that moment.
 */
package conversationguide

import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds the conversation guide's view model on every get().
 */
class ConversationGuideViewModelImplFactory(
    private val crashlyticsProvider: Provider<Crashlytics>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<ConversationGuideViewModelImpl> {
    /**
     * The providers are read fresh on every call, so whether instances are shared depends on each
     * provider's own scope.
     */
    override fun get(): ConversationGuideViewModelImpl = ConversationGuideViewModelImpl(crashlyticsProvider.get(), userRepositoryProvider.get())
}
