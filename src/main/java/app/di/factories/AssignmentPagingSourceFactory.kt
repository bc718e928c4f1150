package app.di.factories

import app.classroom.paging.ClassroomPagingSource
import app.classroom.paging.PagerImpl
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Each get() builds a new PagerImpl around a fresh paging source taken from the provider, so
 * pagers never share one source.
 */
class AssignmentPagingSourceFactory(
  private val module: AssignmentsModule,
  private val assignmentPagingSourceProvider: Provider<ClassroomPagingSource>,
) : Factory<PagerImpl<*>> {
  override fun get(): PagerImpl<*> {
    val assignmentPagingSource = assignmentPagingSourceProvider.get()
    return PagerImpl(assignmentPagingSource)
  }
}
