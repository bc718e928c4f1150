package drarinex

/**
 * How the result summary shows a result, by the kind of lesson.
 */
enum class LessonResultSummaryAppearance {
    /**
     * The share of correct answers, with the stars reached.
     */
    CORRECT_ANSWERS_WITH_STARS,

    /**
     * The share of correct answers and the lesson's progress, without stars.
     */
    CORRECT_ANSWERS_WITHOUT_STARS,

    /**
     * A subtitle over the stars reached, as a chatbot lesson's goals.
     */
    SUBTITLE_WITH_STARS,

    /**
     * The level the placement test recommends.
     */
    PLACEMENT_TEST,

    /**
     * The result of a public administration exam.
     */
    PA_EXAM,
}
