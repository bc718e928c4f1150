/*
 * Drives the story intro sequence: callers set the current stage through setStage, and each
 * continue click reads it and sends an action. The order is FIRST, SECOND, THIRD, then
 * PLACEMENT_TEST or ONBOARDING_LESSON depending on the stored lesson type. The two final stages
 * send OpenLesson instead of StageChanged.
 */
package app.onboarding.storyintro

import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import com.belriria.student.model.core.LessonType
import errorhandling.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import action.ActionChannel
import action.ActionChannelFactory

class StoryIntroViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository,
    val appSettingsRepository: AppSettingsRepository,
) : BaseViewModel(crashlytics, userRepository), StoryIntroViewModel {

    /**
     * Starts null until setStage is called; onContinueButtonClicked waits on this.
     */
    private val _stage = MutableStateFlow<StoryIntroStage?>(null)

    override val stage: StateFlow<StoryIntroStage?> = _stage.asStateFlow()
    override val actions: ActionChannel<StoryIntroAction> = ActionChannelFactory.create(this)

    override fun setStage(stage: StoryIntroStage) {
        _stage.value = stage
    }

    /**
     * Only sends StageChanged and leaves _stage as it is, so a repeated click before setStage is
     * called again sends the same next stage.
     */
    private fun emitStage(stage: StoryIntroStage) {
        actions.send(StoryIntroAction.StageChanged(stage))
    }

    override fun onContinueButtonClicked() {
        // Runs in viewModelScope, so a click before any stage is set suspends until one arrives
        // and is cancelled if the view model is cleared.
        viewModelScope.launch {
            // Waits until a stage has been set
            val currentStage = stage.filterNotNull().first()
            when (currentStage) {
                StoryIntroStage.FIRST -> {
                    emitStage(StoryIntroStage.SECOND)
                }
                StoryIntroStage.SECOND -> {
                    emitStage(StoryIntroStage.THIRD)
                }
                StoryIntroStage.THIRD -> {
                    // Only the first value of the settings flow is read; PLACEMENT_TEST leads to
                    // the PLACEMENT_TEST stage, and any other value leads to ONBOARDING_LESSON.
                    val lessonType = appSettingsRepository.getSrSettings()
                        .first()

                    if (lessonType == LessonType.PLACEMENT_TEST) {
                        emitStage(StoryIntroStage.PLACEMENT_TEST)
                    } else {
                        emitStage(StoryIntroStage.ONBOARDING_LESSON)
                    }
                }
                // The final stages don't advance; they ask for the lesson of the matching
                // LessonType.
                StoryIntroStage.ONBOARDING_LESSON -> {
                    actions.send(StoryIntroAction.OpenLesson(LessonType.ONBOARDING_LESSON))
                }
                StoryIntroStage.PLACEMENT_TEST -> {
                    actions.send(StoryIntroAction.OpenLesson(LessonType.PLACEMENT_TEST))
                }
                else -> {}
            }
        }
    }
}
