/*
 * Marks the lesson to continue with, either with or without a subscription prompt.
 */
package app.levelcontent

/**
 * The marker on the lesson to continue with; it asks for a subscription when that lesson is locked
 * for a user who is not pro.
 */
enum class ContinueType {
    CONTINUE,
    CONTINUE_WITH_PRO
}
