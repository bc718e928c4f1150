/*
 * Declares an empty class that LessonIntroViewModelFactory takes as its module argument.
 */
package app.di.factories

public class LessonIntroModuleHolder
