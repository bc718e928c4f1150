package app.di.factories

/**
 * Module type passed to the join screen's view model providers; it carries no state.
 */
class ClassroomJoinModule
