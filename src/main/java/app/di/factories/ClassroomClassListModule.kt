package app.di.factories

/**
 * Module type passed to the class list's view model providers; it carries no state.
 */
class ClassroomClassListModule
