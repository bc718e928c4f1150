package app.di.factories

/**
 * Module type passed to the assignment list's view model providers; it carries no state.
 */
class AssignmentsModule
