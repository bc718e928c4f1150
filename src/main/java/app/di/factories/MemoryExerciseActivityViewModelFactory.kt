/*
 * Returns a LessonView for a MemoryExerciseFragment from the host activity's ViewModelStore, under
 * the LessonSharedViewModel key. WhatIsOnThePictureActivityViewModelFactory and
 * ZalroVoActivityViewModelFactory use the same owner kind and key, so within one activity all
 * three return the same instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import dagger.internal.Factory
import dagger.internal.Provider

class MemoryExerciseActivityViewModelFactory : Factory<LessonView> {
    private lateinit var module: MemoryExerciseModule
    private lateinit var fragmentProvider: Provider<MemoryExerciseFragment>
    /**
     * Declared with out, so the provider may yield a subclass of LessonSharedViewModel; it is
     * still stored under LessonSharedViewModel's key.
     */
    private lateinit var providerProvider: Provider<out LessonSharedViewModel>

    constructor(
        module: MemoryExerciseModule,
        fragmentProvider: Provider<MemoryExerciseFragment>,
        providerProvider: Provider<out LessonSharedViewModel>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    override fun get(): LessonView {
        return createViewModel(module = module,
                fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(module: MemoryExerciseModule, fragment: MemoryExerciseFragment, provider: Provider<out LessonSharedViewModel>): LessonView {
            // requireActivity throws IllegalStateException if the fragment is detached, so get()
            // must run after attachment.
            val viewModelStoreOwner = fragment.requireActivity()
            // Example: a memory exercise fragment and a later word puzzle fragment in the same
            // activity receive one LessonSharedViewModel, and only the first lookup calls a
            // provider.
            val viewModel: LessonView = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
            // Throws NullPointerException on a null result.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
