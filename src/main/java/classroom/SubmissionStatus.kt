/*
 * Names the three states a student's submission can be in.
 */
package classroom

/**
 * Where the student's submission of an assignment stands.
 */
enum class SubmissionStatus {
    PENDING,
    LATE_SUBMITTED,
    SOLVED
}
