/*
 * Supplies a LessonView for an OddOneOutFragment by resolving LessonSharedViewModel from the
 * fragment's host activity. This exercise therefore shares one view model with other fragments of
 * that activity that resolve it the same way, such as the flash card bottom sheet.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import app.lesson3.LessonView
import app.lesson3.LessonSharedViewModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class OddOneOutViewModelFactory : Factory<LessonView> {

    override fun get(): LessonView {
        return provideOddOneOutViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {

        /**
         * requireActivity throws IllegalStateException if the fragment is detached; the key is the
         * base LessonSharedViewModel class, so whichever instance was stored first under it is
         * returned.
         */
        @JvmStatic
        fun provideOddOneOutViewModel(
            module: OddOneOutModule,
            fragment: OddOneOutFragment,
            provider: Provider<out LessonSharedViewModel>
        ): LessonView =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
             )
    }

    private lateinit var module: OddOneOutModule
    private lateinit var fragmentProvider: Provider<OddOneOutFragment>
    private lateinit var providerProvider: Provider<out LessonSharedViewModel>

    constructor(
        module: OddOneOutModule,
        fragmentProvider: Provider<OddOneOutFragment>,
        providerProvider: Provider<out LessonSharedViewModel>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
}
