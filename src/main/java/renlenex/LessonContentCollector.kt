package renlenex

import com.belriria.student.model.learning.lesson.LessonContent
import com.belriria.student.model.learning.lesson.Lesson
import kotlinx.coroutines.flow.FlowCollector

// Forwards the content of each lesson, skipping null lessons and lessons without content.
class LessonContentCollector<T>(
    private val collector: FlowCollector<LessonContent>,
) : FlowCollector<T> {
    /**
     * Casts each value to a nullable Lesson, so a non-lesson value throws here.
     */
    override suspend fun emit(value: T) {
        (value as Lesson?)?.content?.let {
            collector.emit(it)
        }
    }
}
