/*
 * A predicate that matches only ShowTranscript events, for the action throttle.
 */
package app.lesson3

object TranscriptEventFilter: (LessonEvent) -> Boolean {
    override fun invoke(event: LessonEvent): Boolean = event is LessonEvent.ShowTranscript
}
