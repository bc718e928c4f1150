/*
 * Supplies a true-or-false picture fragment with its own image descriptor view model specialised
 * to TrueOrFalsePictureExercise. get() fetches the fragment and delegates to the static method,
 * which stores the instance in that fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise
import dagger.internal.Preconditions
import imagedescriptor.ImageDescriptorView
import imagedescriptor.ImageDescriptorViewModelImpl

/**
 * Dagger factory
 */
class TrueOrFalsePictureViewModelFactory2(
    private val module: TrueOrFalsePictureModule,
    private val fragmentProvider: javax.inject.Provider<TrueOrFalsePictureFragment>,
    private val providerProvider: dagger.internal.Provider<ImageDescriptorViewModelImpl<TrueOrFalsePictureExercise>>
) :
    dagger.internal.Factory<ImageDescriptorView<TrueOrFalsePictureExercise>> {
    override fun get(): ImageDescriptorView<TrueOrFalsePictureExercise> =
        provideTrueOrFalsePictureViewModel(module, fragmentProvider.get(), providerProvider)

    companion object {
        @JvmStatic
        fun provideTrueOrFalsePictureViewModel(
            module: TrueOrFalsePictureModule,
            fragment: TrueOrFalsePictureFragment,
            provider: dagger.internal.Provider<ImageDescriptorViewModelImpl<TrueOrFalsePictureExercise>>
        ): ImageDescriptorView<TrueOrFalsePictureExercise> {
            // The store is keyed by the raw ImageDescriptorViewModelImpl class, and generic
            // arguments are erased at runtime, so the cast cannot check the exercise type; any
            // lookup of that class on the same fragment returns this one instance, whatever type
            // argument it expects.
            @Suppress("UNCHECKED_CAST")
            val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))[ImageDescriptorViewModelImpl::class.java] as ImageDescriptorView<TrueOrFalsePictureExercise>
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
