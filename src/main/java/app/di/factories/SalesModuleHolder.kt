/*
 * Declares an empty class that SalesViewModelFactory takes as its module argument.
 */
package app.di.factories

public class SalesModuleHolder
