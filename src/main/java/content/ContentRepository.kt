/*
 * Declares the level content operations the screens use: a watched, refreshable stream of each
 * level's info, the course's level list, a level change and the practice lessons of one level.
 */
package content

import app.levelcontent.LevelContentEntry
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.coroutines.flow.Flow
import level.LevelInfo
import progression.ConversationSpeedItem

/**
 * The content of the learning levels: the lessons of a level and the practice lessons.
 */
interface ContentRepository {
    fun getLevelInfo(level: Int): Flow<LevelInfo>

    /**
     * Loads the level again, so getLevelInfo emits the fresh content.
     */
    suspend fun refreshLevelInfo(level: Int)

    /**
     * The levels of the user's course, for the level chooser.
     */
    suspend fun getLevels(): ConversationSpeedItem

    /**
     * Moves the user to [level], on the server and in the stored user; emits once done.
     */
    fun updateLevel(level: Int): Flow<Unit>

    /**
     * Returns either the grammar lessons or the conversation lessons of the given level, chosen by
     * type.
     */
    suspend fun getPracticeLevelContent(
        level: LevelNameDetails,
        type: PracticeLessonsType,
    ): List<LevelContentEntry>
}
