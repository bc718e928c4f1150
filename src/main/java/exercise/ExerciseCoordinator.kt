package exercise

/**
 * What an exercise screen gets besides its view models; the YouTube chooser's injector hands each
 * screen a new one, and nothing is asked of it yet.
 */
class ExerciseCoordinator
