package app.di.factories

/**
 * Declares an empty class that holds no members, state or logic.
 */
class ModuleHolder
