/*
 * Declares an empty class that FlashCardsPagerViewModelFactory2 takes as its module argument.
 */
package app.di.factories

public class FlashCardsPagerModuleHolder
