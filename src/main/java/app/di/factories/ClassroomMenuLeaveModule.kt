package app.di.factories

/**
 * Module type passed to the leave sheet's view model providers; it carries no state.
 */
class ClassroomMenuLeaveModule
