package app.di.factories

/**
 * The lesson content's module: its subcomponent creates it as ReviewModule.
 */
typealias LessonContentModule = ReviewModule
