/*
 * Flow that emits the lessonType of each upstream LessonArguments, one per value and with
 * duplicates kept, matching LessonTypeFlow's mapping.
 */
package app.lesson3

import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonTypeMapFlow(
  private val upstream: Flow<LessonArguments>
) : Flow<LessonType> {
  override suspend fun collect(collector: FlowCollector<LessonType>) {
    upstream.collect { value ->
      collector.emit(value.lessonType)
    }
  }
}
