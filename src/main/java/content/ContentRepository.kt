package content

import app.levelcontent.LevelContentEntry
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.coroutines.flow.Flow
import level.LevelInfo

/**
 * The content of the learning levels: the lessons of a level and the practice lessons.
 */
interface ContentRepository {
    fun getLevelInfo(level: Int): Flow<LevelInfo>

    /**
     * Loads the level again, so getLevelInfo emits the fresh content.
     */
    suspend fun refreshLevelInfo(level: Int)

    suspend fun getPracticeLevelContent(
        level: LevelNameDetails,
        type: PracticeLessonsType,
    ): List<LevelContentEntry>
}
