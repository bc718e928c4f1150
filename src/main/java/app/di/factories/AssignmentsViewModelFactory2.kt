/*
 * Supplies the classroom view model for the assignments screen from the hosting activity's view
 * model store, not the fragment's. Every lookup of ClassroomViewModelImpl against that activity
 * therefore shares one instance, and it outlives the fragment. get() resolves the fragment and
 * passes it, with the implementation provider, to the static companion function.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.classroom.ClassroomViewModel
import app.classroom.ClassroomViewModelImpl
import com.belriria.student.feature.classroom.assignments.AssignmentsFragment
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Only the three-argument constructor fills the lateinit fields. Calling get() on an instance made
 * with the empty constructor throws UninitializedPropertyAccessException.
 */
public class AssignmentsViewModelFactory2() : Factory<Any> {
  private lateinit var module: AssignmentsModule

  private lateinit var fragmentProvider: Provider<AssignmentsFragment>

  private lateinit var providerProvider: Provider<ClassroomViewModelImpl>

  public constructor(
    module: AssignmentsModule,
    fragmentProvider: Provider<AssignmentsFragment>,
    providerProvider: Provider<ClassroomViewModelImpl>,
  ) : this() {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createAssignmentsViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createAssignmentsViewModel(module: AssignmentsModule, fragment:
        AssignmentsFragment, provider: Provider<ClassroomViewModelImpl>): ClassroomViewModel {
      val viewModel: ClassroomViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter(provider)).get(ClassroomViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
