/*
 * Gives an image descriptor fragment the lesson view model held by its host activity, so it shares
 * state with sibling lesson fragments. get() obtains the fragment and delegates to the static
 * method, which resolves LessonSharedViewModel from the activity's store and returns it as
 * LessonView.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import dagger.internal.Preconditions
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView

class ImageDescriptorViewModelFactory  (
    private val module: ImageDescriptorModule,
    private val fragmentProvider: javax.inject.Provider<ImageDescriptorFragment>,
    private val providerProvider: dagger.internal.Provider<out LessonSharedViewModel>
) : dagger.internal.Factory<LessonView> {
    override fun get(): LessonView {
        return provideImageDescriptorActivityViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideImageDescriptorActivityViewModel(
            module: ImageDescriptorModule,
            fragment: ImageDescriptorFragment,
            provider: dagger.internal.Provider<out LessonSharedViewModel>
        ): LessonView {
            // requireActivity() throws IllegalStateException when the fragment has no activity
            // attached.
            val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
