/*
 * Empty class with no members and no state.
 */
package app.di.factories

class ExpressionListModule {
}
