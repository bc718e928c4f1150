/*
 * Supplies the drag-and-drop exercise view model scoped to the drag-and-drop fragment rather than
 * its activity. get() fetches the fragment and delegates to the @JvmStatic provide method, which
 * obtains DragAndDropViewModelImpl from that fragment's ViewModelStore and returns it as
 * DragAndDropViewModel.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import dagger.internal.Preconditions
import learning.dragdrop.DragAndDropViewModel
import learning.dragdrop.DragAndDropViewModelImpl

class DragAndDropActivityViewModelFactory(
    private val module: DragAndDropModule,
    private val fragmentProvider: javax.inject.Provider<DragAndDropFragment>,
    private val providerProvider: dagger.internal.Provider<DragAndDropViewModelImpl>
) :
    dagger.internal.Factory<DragAndDropViewModel> {
    override fun get(): DragAndDropViewModel =
        provideDragAndDropActivityViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideDragAndDropActivityViewModel(
            module: DragAndDropModule,
            fragment: DragAndDropFragment,
            provider: dagger.internal.Provider<DragAndDropViewModelImpl>
        ): DragAndDropViewModel {
            // With the fragment as store owner, the instance survives configuration changes but is
            // cleared once the fragment is finally destroyed.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[DragAndDropViewModelImpl::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
