/*
 * Returns a LessonView for a WhatIsOnThePictureFragment from the host activity's ViewModelStore,
 * under the LessonSharedViewModel key. The memory exercise and word puzzle factories use the same
 * owner kind and key, so within one activity the exercises share a single instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.lesson3.LessonSharedViewModel
import app.lesson3.LessonView
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import dagger.internal.Factory
import dagger.internal.Provider

class WhatIsOnThePictureActivityViewModelFactory : Factory<LessonView> {
    private lateinit var module: EmptyWhatIsOnThePictureModule
    private lateinit var fragmentProvider: Provider<WhatIsOnThePictureFragment>
    /**
     * The out projection accepts providers of LessonSharedViewModel subclasses, whose results are
     * still stored under LessonSharedViewModel's key.
     */
    private lateinit var providerProvider: Provider<out LessonSharedViewModel>

    constructor(
        module: EmptyWhatIsOnThePictureModule,
        fragmentProvider: Provider<WhatIsOnThePictureFragment>,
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
        fun createViewModel(module: EmptyWhatIsOnThePictureModule, fragment: WhatIsOnThePictureFragment, provider: Provider<out LessonSharedViewModel>): LessonView {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            val viewModelStoreOwner = fragment.requireActivity()
            // Example: if a memory exercise earlier in the same activity already created the
            // shared view model, this returns that object and never calls this factory's provider.
            val viewModel: LessonView = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(LessonSharedViewModel::class.java)
            // Throws NullPointerException on a null lookup.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
