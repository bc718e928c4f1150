/*
 * Dagger factory handing out a fresh LessonItemFactory on every call.
 */
package lessonitem

import dagger.internal.Factory

/**
 * Provides a LessonItemFactory; it holds no state, so each get() builds a new one.
 */
class LessonItemFactoryProvider : Factory<LessonItemFactory> {
    override fun get(): LessonItemFactory = LessonItemFactory()
}
