/*
 * Gives a true-or-false picture fragment the LessonSharedViewModel held by its host activity,
 * exposed as LessonView. get() fetches the fragment and delegates to the static method; the
 * activity scope makes this the same lesson instance the blanks, image descriptor and picture
 * finder factories return for fragments of that activity.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import dagger.internal.Preconditions
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView

class TrueOrFalsePictureActivityViewModelFactory  (
    private val module: TrueOrFalsePictureModule,
    private val fragmentProvider: javax.inject.Provider<TrueOrFalsePictureFragment>,
    private val providerProvider: dagger.internal.Provider<out LessonSharedViewModel>
) : dagger.internal.Factory<LessonView> {
    override fun get(): LessonView {
        return provideTrueOrFalsePictureActivityViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideTrueOrFalsePictureActivityViewModel(
            module: TrueOrFalsePictureModule,
            fragment: TrueOrFalsePictureFragment,
            provider: dagger.internal.Provider<out LessonSharedViewModel>
        ): LessonView {
            // requireActivity() throws IllegalStateException if the fragment is not attached.
            val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
