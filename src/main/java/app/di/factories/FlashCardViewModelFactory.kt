/*
 * Supplies a LessonView for a FlashCardBottomSheetFragment by resolving the LessonSharedViewModel
 * from the fragment's host activity rather than from the fragment itself. Because the store
 * belongs to the activity, every fragment of that activity resolving LessonSharedViewModel this
 * way receives one shared instance.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import app.lesson3.LessonView
import app.lesson3.LessonSharedViewModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class FlashCardViewModelFactory : Factory<LessonView> {

    override fun get(): LessonView {
        return provideFlashCardViewModel(module, fragmentProvider.get(), providerProvider)
    }

    companion object {

        /**
         * requireActivity throws IllegalStateException when the fragment is not attached, so get
         * must run after attachment; the provider may yield any LessonSharedViewModel subtype, but
         * the lookup key is always the base class.
         */
        @JvmStatic
        fun provideFlashCardViewModel(
            module: FlashCardBottomSheetModule,
            fragment: FlashCardBottomSheetFragment,
            provider: Provider<out LessonSharedViewModel>
        ): LessonView =
             Preconditions.checkNotNullFromProvides(
                 ViewModelProvider(fragment.requireActivity(), ViewModelFactoryAdapter(provider))[LessonSharedViewModel::class.java]
             )
    }

    private lateinit var module: FlashCardBottomSheetModule
    private lateinit var fragmentProvider: Provider<FlashCardBottomSheetFragment>
    private lateinit var providerProvider: Provider<out LessonSharedViewModel>

    constructor(
        module: FlashCardBottomSheetModule,
        fragmentProvider: Provider<FlashCardBottomSheetFragment>,
        providerProvider: Provider<out LessonSharedViewModel>,
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
}
