/*
 * Defines the story intro screen's contract: a nullable current stage, a way to set it, a
 * continue-click handler and a stream of StoryIntroAction values.
 */
package app.onboarding.storyintro

import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import errorhandling.ViewModelContract
import kotlinx.coroutines.flow.StateFlow
import action.ActionSource

interface StoryIntroViewModel : ViewModelContract, ActionSource<StoryIntroAction> {

    val stage: StateFlow<StoryIntroStage?>

    fun setStage(stage: StoryIntroStage)

    fun onContinueButtonClicked()

}
