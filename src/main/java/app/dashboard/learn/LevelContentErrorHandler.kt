package app.dashboard.learn

/**
 * Error handler used while loading level content items; it loads the items
 * again via [LearnViewModel.loadLevelContentItems].
 */
class LevelContentErrorHandler(
    private val viewModel: LearnViewModel
) {

    /**
     * The throwable is not inspected, and every error starts a full reload of the level content
     * items.
     */
    suspend operator fun invoke(e: Throwable) {
        viewModel.loadLevelContentItems()
    }
}
