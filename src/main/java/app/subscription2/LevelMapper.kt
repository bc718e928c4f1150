/*
 * A suspend function object handed a server result; it stores the level only when the result
 * succeeded.
 */
package app.subscription2

import level.LevelInfo

/**
 * Takes the level an intro lesson placed the user on: once the server has its info, it becomes
 * the user's level, so the current level info loaded next is this level's.
 */
class LevelMapper(
    private val viewModel: StudyPlanViewModel,
    private val level: Int,
) : suspend (Result<LevelInfo>) -> Unit {
    override suspend fun invoke(result: Result<LevelInfo>) {
        // A failed result leaves the stored level unchanged, and the LevelInfo itself is never
        // read.
        if (result.isSuccess) viewModel.userRepository.updateLevel(level)
    }
}
