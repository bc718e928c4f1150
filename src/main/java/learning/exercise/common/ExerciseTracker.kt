package learning.exercise.common

/**
 * The analytics tracker of one lesson screen, made anew for each; nothing in the tree reports
 * through it yet.
 */
class ExerciseTracker
