/*
 * Declares an empty class; it has no members or behavior.
 */
package app.di.factories

class PictureFinderModule
