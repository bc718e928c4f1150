/*
 * Declares an empty class with no members or behavior.
 */
package app.di.factories

class DragAndDropModule2
