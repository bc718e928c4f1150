/*
 * Returns true only for users who are not pro, and only for lessons that are not placement tests,
 * onboarding lessons or bonus lessons.
 */
package app.lesson3

import com.belriria.student.model.core.LessonType
import com.belriria.student.model.user.User

class TimerEligibilityFunction {
  suspend operator fun invoke(
    user: User,
    lessonType: LessonType
  ): Boolean {
    return !user.isPro &&
           !listOf(
             LessonType.PLACEMENT_TEST,
             LessonType.ONBOARDING_LESSON,
             LessonType.BONUS_LESSON
           ).contains(lessonType)
  }
}
