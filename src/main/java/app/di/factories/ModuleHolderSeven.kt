/*
 * Declares ModuleHolderSeven as an empty class with no members and no constructor parameters.
 */
package app.di.factories

public class ModuleHolderSeven
