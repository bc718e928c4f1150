/*
 * Collector adapter that emits only the lessonType of each LessonArguments value it receives, one
 * type per arguments value, in order.
 */
package app.lesson3

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.FlowCollector

class LessonTypeCollector(
  private val collector: FlowCollector<LessonType>
) : FlowCollector<LessonArguments> {
  override suspend fun emit(value: LessonArguments) {
    collector.emit(value.lessonType)
  }
}
