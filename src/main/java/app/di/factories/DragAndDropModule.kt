package app.di.factories

/**
 * Carries no state; it only types the module argument of the screen's view-model factories.
 */
class DragAndDropModule
