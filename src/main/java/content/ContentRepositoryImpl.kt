/*
 * Caches the last load result of each level, success or failure, in one state-flow map shared by
 * all levels. getLevelInfo starts a load when collection begins and then reads its own level's
 * entry from the map. refreshLevelInfo replaces that entry, so every running collector sees the
 * new result. updateLevel hands the change to the user settings, and getPracticeLevelContent
 * filters a level's raw content into lesson rows.
 */
package content

import api.ContentApi
import app.lesson2.LessonType2
import app.levelcontent.LevelContentEntry
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import com.belriria.student.model.user.LevelNameDetails
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.flow
import level.LevelInfo
import usersettings.UserSettingsRepository

/**
 * The levels over the content API. Each level's info is kept once loaded: a collector of
 * getLevelInfo loads it when it starts and gets it again (or its failure) after every
 * refreshLevelInfo of that level. A level change goes through the user settings, which store the user's level.
 */
class ContentRepositoryImpl(
    private val contentApi: ContentApi,
    private val userSettingsRepository: UserSettingsRepository,
) : ContentRepository {

    private val levelInfos = MutableStateFlow<Map<Int, Result<LevelInfo>>>(emptyMap())

    /**
     * An update to any level re-emits the whole map. A stored failure is thrown into the collector
     * by getOrThrow. distinctUntilChanged drops emissions in which this level's info did not
     * change, for example a refresh of level 5 seen by a collector of level 3.
     */
    override fun getLevelInfo(level: Int): Flow<LevelInfo> =
        levelInfos.onStart { refreshLevelInfo(level) }.mapNotNull { it[level]?.getOrThrow() }.distinctUntilChanged()

    /** A failed load reaches the level's collectors as their error, which their screen handles. */
    override suspend fun refreshLevelInfo(level: Int) {
        // runCatching also catches cancellation, so it is rethrown here; a cancelled caller then
        // ends instead of storing a failed load.
        val levelInfo = runCatching { contentApi.getLevelInfo(level) }.onFailure { if (it is CancellationException) throw it }
        levelInfos.update { it + (level to levelInfo) }
    }

    override suspend fun getLevels() = contentApi.getLevels()

    /**
     * The flow is cold: nothing is saved until it is collected, and each collection saves the
     * level again.
     */
    override fun updateLevel(level: Int): Flow<Unit> = flow {
        userSettingsRepository.updateCurrentLevel(level)
        emit(Unit)
    }

    /**
     * The level's grammar lessons, or its chatbot lessons for the conversation page, each run of
     * them there headed by the title of their lesson group; the server marks the lessons closed to
     * the user as locked.
     */
    override suspend fun getPracticeLevelContent(
        level: LevelNameDetails,
        type: PracticeLessonsType,
    ): List<LevelContentEntry> {
        val lessonType = if (type == PracticeLessonsType.GRAMMAR) LessonType2.GRAMMAR else LessonType2.CHAT_BOT
        // For example, with CONVERSATION and the items group A, chatbot lesson x, chatbot lesson
        // y, group B, chatbot lesson z, the result is A, x, y, B, z. A header is added before its
        // group's first matching lesson and then cleared. GRAMMAR never adds headers.
        var group: LevelContentEntry.ConversationGroup? = null
        return buildList {
            for (item in contentApi.getLevelContent(level.level).items) {
                if (item.type == "lesson_group") group = LevelContentEntry.ConversationGroup(item.id, item.title)
                if (item.type != "lesson" || item.lessonType != lessonType) continue
                if (type == PracticeLessonsType.CONVERSATION) group?.let { add(it) }
                group = null
                // A matching lesson must carry an availability; a null one throws.
                add(LevelContentEntry.Lesson(item.id, item.title, item.subtitle, null, lessonType, item.icon, item.availability!!))
            }
        }
    }
}
