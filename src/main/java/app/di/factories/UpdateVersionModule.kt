package app.di.factories

/**
 * Module type passed to the update version view model provider; it carries no state.
 */
public class UpdateVersionModule
