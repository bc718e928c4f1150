/*
 * Provides the lesson view for ElviRenFragment using the LessonSharedViewModel held by the
 * fragment's host activity, so all lookups through that activity see one instance. get() resolves
 * the fragment and passes it, with the module and the shared provider, to the static provide
 * method.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment

class ElviRenActivityViewModelProvider : dagger.internal.Factory<LessonView> {
    private var fragmentProvider: javax.inject.Provider<ElviRenFragment>? = null
    private var module: StubModule? = null
    /**
     * Assigned only in the constructor; out-variance lets a provider of any LessonSharedViewModel
     * subtype be passed.
     */
    private var providerProvider: dagger.internal.Provider<out LessonSharedViewModel>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<ElviRenFragment>,
        module: StubModule,
        providerProvider: dagger.internal.Provider<out LessonSharedViewModel>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.module = module
        this.providerProvider = providerProvider
    }

    /**
     * Reads the module, fragment and view-model provider that the constructor set.
     */
    override fun get(): LessonView =
            provideElviRenActivityViewModel(module!!, fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideElviRenActivityViewModel(module: StubModule, fragment: ElviRenFragment,
                provider: dagger.internal.Provider<out LessonSharedViewModel>): LessonView {
            // Throws if ElviRenFragment is not yet attached, since the activity is the store
            // owner.
            val activity = fragment.requireActivity()
            val viewModel: LessonView = ViewModelProvider(activity, ViewModelFactoryAdapter(provider))
                    .get(LessonSharedViewModel::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
