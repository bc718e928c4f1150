/*
 * Supplies the picture finder fragment with the LessonSharedViewModel owned by its host activity,
 * typed as LessonView. get() reads the fragment from its provider and delegates to the static
 * method, so one lesson instance is shared by every fragment under that activity.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import dagger.internal.Preconditions
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView

class PictureFinderViewModelFactory  (
    private val module: PictureFinderModule,
    private val fragmentProvider: javax.inject.Provider<PictureFinderFragment>,
    private val providerProvider: dagger.internal.Provider<out LessonSharedViewModel>
) : dagger.internal.Factory<LessonView> {
    override fun get(): LessonView {
        return providePictureFinderViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun providePictureFinderViewModel(
            module: PictureFinderModule,
            fragment: PictureFinderFragment,
            provider: dagger.internal.Provider<out LessonSharedViewModel>
        ): LessonView {
            // requireActivity() fails with IllegalStateException when the fragment is detached;
            // the adapter is consulted only if the activity's store lacks an instance.
            val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
