/*
 * Declares no members, state or behaviour of its own.
 */
package app.di.factories

public class PracticeModule
