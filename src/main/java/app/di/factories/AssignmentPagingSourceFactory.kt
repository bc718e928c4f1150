/*
 * Turns an injected AssignmentPagingSource into the PagerContract used for lesson lists by
 * wrapping it in a PagerImpl.
 */
package app.di.factories

import app.classroom.model.Lesson
import app.classroom.paging.AssignmentPagingSource
import app.classroom.paging.PagerContract
import app.classroom.paging.PagerImpl
import dagger.internal.Factory
import dagger.internal.Provider

class AssignmentPagingSourceFactory(
  private val module: AssignmentsModule,
  private val assignmentPagingSourceProvider: Provider<AssignmentPagingSource>,
) : Factory<PagerContract<List<Lesson>>> {
  override fun get(): PagerContract<List<Lesson>> {
    // Each get() asks the provider again and builds a new PagerImpl, so this factory caches no
    // pager.
    val assignmentPagingSource = assignmentPagingSourceProvider.get()
    return PagerImpl(assignmentPagingSource)
  }
}
