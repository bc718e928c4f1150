package app.user.repository

/**
 * The user's progress in one course (language pair), as the product repository reports it.
 */
class CourseProgress
