/*
 * Returns a ConversationGuideViewModel held in the ViewModelStore of its
 * ConversationGuideFragment. Unlike most factories in this package it takes no module, so
 * createViewModel needs only the fragment and the implementation provider. That provider is handed
 * to ViewModelProvider through ViewModelFactoryAdapter and is used only when the store has no
 * ConversationGuideViewModelImpl yet.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.ConversationGuideFragment
import conversationguide.ConversationGuideViewModel
import conversationguide.ConversationGuideViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class ConversationGuideViewModelFactory : Factory<ConversationGuideViewModel> {
    private lateinit var fragmentProvider: Provider<ConversationGuideFragment>
    private lateinit var providerProvider: Provider<ConversationGuideViewModelImpl>

    constructor(
        fragmentProvider: Provider<ConversationGuideFragment>,
        providerProvider: Provider<ConversationGuideViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * The fragment is looked up on each call, and the result is reused only through the fragment's
     * store.
     */
    override fun get(): ConversationGuideViewModel {
        return createViewModel(fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(fragment: ConversationGuideFragment, provider: Provider<ConversationGuideViewModelImpl>): ConversationGuideViewModel {
            val viewModelStoreOwner = fragment
            // Example: a second get() on the same fragment finds the
            // ConversationGuideViewModelImpl key already stored and returns that instance without
            // creating another one.
            val viewModel: ConversationGuideViewModel = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ConversationGuideViewModelImpl::class.java)
            // Fails with NullPointerException on a null result.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
