/*
 * Provides the lesson view for DalsaLixFragment from the lesson-wide shared view model. get()
 * resolves the fragment and passes it, with the module and the shared view model provider, to the
 * static provide method. That method reads the store of the fragment's host activity instead of
 * the fragment's own.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment

class DalsaLixViewModelProvider : dagger.internal.Factory<LessonView> {
    private var fragmentProvider: javax.inject.Provider<DalsaLixFragment>? = null
    private var module: EmptyModule? = null
    /**
     * Declared with out-variance so a provider of any LessonSharedViewModel subtype is accepted.
     * The instance is still stored under the LessonSharedViewModel class key.
     */
    private var providerProvider: dagger.internal.Provider<out LessonSharedViewModel>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<DalsaLixFragment>,
        module: EmptyModule,
        providerProvider: dagger.internal.Provider<out LessonSharedViewModel>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the three provider fields that the constructor set.
     */
    override fun get(): LessonView =
            provideDalsaLixViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideDalsaLixViewModel(module: EmptyModule, fragment: DalsaLixFragment,
                provider: dagger.internal.Provider<out LessonSharedViewModel>): LessonView {
            // Activity scope means DalsaLix works on the same LessonSharedViewModel instance as
            // the other exercise fragments in the lesson activity.
            val activity = fragment.requireActivity()
            // requireActivity above throws if the fragment is detached, so this lookup runs only
            // with a live host activity.
            val viewModel: LessonView = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))
                    .get(LessonSharedViewModel::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
