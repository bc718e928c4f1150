/*
 * Resolves the classroom and user repositories from their providers at each get() and passes them,
 * in that order, to the paging source's constructor.
 */
package app.classroom.paging

import app.user.repository.UserRepository
import com.belriria.student.app.classroom.repository.ClassroomRepository
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds a new source of the current user's assignment pages on every get().
 */
class ClassroomPagingSourceFactory(
    private val classroomRepositoryProvider: Provider<ClassroomRepository>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<AssignmentPagingSource> {
    override fun get(): AssignmentPagingSource = AssignmentPagingSource(classroomRepositoryProvider.get(), userRepositoryProvider.get())
}
