/*
 * Two-value lock flag; why a lesson is locked is not carried.
 */
package availability

/**
 * Whether the user may open a lesson now, or it stays locked (behind Pro, an earlier lesson or an
 * exam requirement).
 */
enum class LessonAvailabilityStatus {
    AVAILABLE,
    LOCKED,
}
