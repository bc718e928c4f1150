/*
 * Empty class that declares no members, state or behaviour.
 */
package app.di.factories

public class WelcomeModule
