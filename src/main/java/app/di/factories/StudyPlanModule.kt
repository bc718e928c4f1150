/*
 * Empty type taken as the module argument by StudyPlanViewModelFactory and its provide method.
 */
package app.di.factories

class StudyPlanModule
