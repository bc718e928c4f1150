/*
 * Returns a LessonView for a ZalroVoFragment from the host activity's ViewModelStore, under the
 * LessonSharedViewModel key. Because the other exercise factories use the same key,
 * ZalroVoFragment shares one LessonSharedViewModel with them inside an activity.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import dagger.internal.Factory
import dagger.internal.Provider

class ZalroVoActivityViewModelFactory : Factory<LessonView> {
    private lateinit var module: ZalroVoModule
    private lateinit var fragmentProvider: Provider<ZalroVoFragment>
    private lateinit var providerProvider: Provider<out LessonSharedViewModel>

    constructor(
        module: ZalroVoModule,
        fragmentProvider: Provider<ZalroVoFragment>,
        providerProvider: Provider<out LessonSharedViewModel>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Resolves the fragment on every call; reuse comes only from the activity's store.
     */
    override fun get(): LessonView {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: ZalroVoModule, fragment: ZalroVoFragment, provider: Provider<out LessonSharedViewModel>): LessonView {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            val viewModelStoreOwner = fragment.requireActivity()
            // Only the first exercise in an activity to ask causes a provider call; later ones get
            // the stored instance.
            val viewModel: LessonView = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
            // Throws NullPointerException rather than returning null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
