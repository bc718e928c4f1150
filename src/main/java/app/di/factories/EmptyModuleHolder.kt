/*
 * Declares no members, so an instance carries no state or behavior.
 */
package app.di.factories

class EmptyModuleHolder
