/*
 * Supplies the assignments view model, scoped to AssignmentsFragment. get() resolves the fragment,
 * and ViewModelProvider then returns the instance already stored for that fragment or builds one
 * through the wrapped provider. The lookup is keyed by the class AssignmentsViewModelImpl, so
 * repeated calls for one fragment share a single view model.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import app.classroom.assignments.AssignmentsView
import app.classroom.assignments.AssignmentsViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class AssignmentsViewModelFactory : Factory<AssignmentsView> {
  private lateinit var fragmentProvider: Provider<AssignmentsFragment>

  private lateinit var module: AssignmentsModule

  private lateinit var providerProvider: Provider<AssignmentsViewModelImpl>

  constructor(
    fragmentProvider: Provider<AssignmentsFragment>,
    module: AssignmentsModule,
    providerProvider: Provider<AssignmentsViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.module = module
    this.providerProvider = providerProvider
  }

  override fun get(): AssignmentsView {
    // The fragment is resolved now, but the view-model provider is passed on unresolved, so it
    // runs only when the fragment's store has no instance yet.
    return provideAssignmentsViewModel(module, fragmentProvider.get(), providerProvider)
  }

  companion object {
    @JvmStatic
    fun provideAssignmentsViewModel(
      module: AssignmentsModule,
      fragment: AssignmentsFragment,
      provider: Provider<AssignmentsViewModelImpl>,
    ): AssignmentsView {
      val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider)).get(AssignmentsViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
