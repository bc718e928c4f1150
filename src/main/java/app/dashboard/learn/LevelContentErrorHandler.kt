package app.dashboard.learn

import learn.LearnViewModelImpl

/**
 * Error handler used while loading level content items; it loads the items
 * again via [LearnViewModelImpl.loadLevelContentItems].
 */
class LevelContentErrorHandler(
    private val viewModel: LearnViewModelImpl
) {

    /**
     * The throwable is not inspected, and every error starts a full reload of the level content
     * items.
     */
    suspend operator fun invoke(e: Throwable) {
        viewModel.loadLevelContentItems()
    }
}
