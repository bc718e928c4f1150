package app.onboarding.storyintro

import com.belriria.student.feature.onboarding.story_intro.StoryIntroStage
import com.belriria.student.model.core.LessonType

/**
 * One-shot actions of the story intro screen.
 */
sealed class StoryIntroAction {
    /**
     * The story goes on with this stage.
     */
    data class StageChanged(val stage: StoryIntroStage) : StoryIntroAction()

    /**
     * The story is over: the study plan starts this intro lesson.
     */
    data class OpenLesson(val lessonType: LessonType) : StoryIntroAction()
}
