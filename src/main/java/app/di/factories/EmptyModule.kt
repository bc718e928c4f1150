/*
 * Declares a class with no members, fields or behavior.
 */
package app.di.factories

class EmptyModule
