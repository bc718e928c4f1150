/*
 * Supplies the debug lessons view model to DebugLessonsFragment, scoped to the fragment itself.
 * get() fetches the fragment and delegates to the static provide method. That method returns the
 * DebugLessonsViewModelImpl already held by the fragment's ViewModelStore, or has the wrapped
 * provider create one.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment
import com.belriria.student.feature.debug.lessons.DebugLessonsViewModelImpl
import debuglessons.DebugLessonsViewModel

class DebugLessonsViewModelProvider : dagger.internal.Factory<DebugLessonsViewModel> {
    /**
     * Both fields are set only by the constructor, which takes non-null arguments, so the !! in
     * get() holds after construction.
     */
    private var fragmentProvider: javax.inject.Provider<DebugLessonsFragment>? = null
    private var providerProvider: dagger.internal.Provider<DebugLessonsViewModelImpl>? = null

    constructor(
        fragmentProvider: javax.inject.Provider<DebugLessonsFragment>,
        providerProvider: dagger.internal.Provider<DebugLessonsViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Reads both provider fields that the constructor set.
     */
    override fun get(): DebugLessonsViewModel =
            provideDebugLessonsViewModel(fragmentProvider!!.get(), providerProvider!!)

    public companion object {
        @JvmStatic
        public fun provideDebugLessonsViewModel(fragment: DebugLessonsFragment,
                provider: dagger.internal.Provider<DebugLessonsViewModelImpl>): DebugLessonsViewModel {
            val viewModel: DebugLessonsViewModel =
                    ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
                            .get(DebugLessonsViewModelImpl::class.java)
            // Dagger's check throws if a null view model came back.
            dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
