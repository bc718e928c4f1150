/*
 * Resolves the lesson view model for a blanks fragment from the fragment's host activity, so every
 * fragment of that activity shares one instance. get() fetches the fragment from its provider and
 * delegates to the static method, which @JvmStatic exposes as a plain Java static taking the
 * fragment and the view-model provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import dagger.internal.Preconditions
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView

class BlanksActivityViewModelFactory  (
    private val module: BlanksModule,
    private val fragmentProvider: javax.inject.Provider<BlanksFragment>,
    private val providerProvider: dagger.internal.Provider<out LessonSharedViewModel>
) : dagger.internal.Factory<LessonView> {
    override fun get(): LessonView {
        return provideBlanksActivityViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun provideBlanksActivityViewModel(
            module: BlanksModule,
            fragment: BlanksFragment,
            provider: dagger.internal.Provider<out LessonSharedViewModel>
        ): LessonView {
            // requireActivity() throws IllegalStateException if the fragment is detached;
            // ViewModelProvider asks the adapter to create an instance only when the activity's
            // store holds none for this class.
            val viewModel = ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
            return Preconditions.checkNotNull(viewModel,
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
