/*
 * Supplies the picture finder view model scoped to the picture finder fragment. get() fetches the
 * fragment and calls the static provide method, which resolves PictureFinderViewModel in the
 * fragment's ViewModelStore and returns it as PictureFinderContract.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import dagger.internal.Preconditions
import exercise.coordinates.PictureFinderContract
import exercise.coordinates.PictureFinderViewModel

class PictureFinderActivityViewModelFactory  (
    private val module: PictureFinderModule,
    private val fragmentProvider: javax.inject.Provider<PictureFinderFragment>,
    private val providerProvider: dagger.internal.Provider<PictureFinderViewModel>
) : dagger.internal.Factory<PictureFinderContract> {
    override fun get(): PictureFinderContract {
        return providePictureFinderViewModelProvider(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun providePictureFinderViewModelProvider(
            module: PictureFinderModule,
            fragment: PictureFinderFragment,
            provider: dagger.internal.Provider<PictureFinderViewModel>
        ): PictureFinderContract {
            // Unlike PictureFinderViewModelFactory, which uses the host activity, this instance
            // lives and dies with the fragment.
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[PictureFinderViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
