package app.di.factories

/**
 * Module type passed to the expression screen's factories; it declares no members.
 */
class ExpressionItemModule
