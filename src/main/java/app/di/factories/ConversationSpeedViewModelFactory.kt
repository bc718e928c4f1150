/*
 * Returns a ConversationSpeedContract backed by a ConversationSpeedViewModelImpl that is kept in
 * its ConversationSpeedFragment's ViewModelStore. No module is involved: get() fetches the
 * fragment and createViewModel passes the uncalled implementation provider to ViewModelProvider
 * through ViewModelFactoryAdapter.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import conversation.speed.ConversationSpeedContract
import conversation.speed.ConversationSpeedViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class ConversationSpeedViewModelFactory : Factory<ConversationSpeedContract> {
    private lateinit var fragmentProvider: Provider<ConversationSpeedFragment>
    private lateinit var providerProvider: Provider<ConversationSpeedViewModelImpl>

    constructor(
        fragmentProvider: Provider<ConversationSpeedFragment>,
        providerProvider: Provider<ConversationSpeedViewModelImpl>,
    ) {
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }

    /**
     * Each call fetches the fragment anew, and identity across calls comes only from the
     * fragment's store.
     */
    override fun get(): ConversationSpeedContract {
        return createViewModel(fragment = fragmentProvider.get(),
                provider = providerProvider
        )
    }

    companion object {
        @JvmStatic
        fun createViewModel(fragment: ConversationSpeedFragment, provider: Provider<ConversationSpeedViewModelImpl>): ConversationSpeedContract {
            val viewModelStoreOwner = fragment
            // Keyed by ConversationSpeedViewModelImpl, so repeated calls for one fragment share
            // one instance. A different fragment has a separate store and gets a separate
            // instance.
            val viewModel: ConversationSpeedContract = ViewModelProvider(viewModelStoreOwner, ViewModelFactoryAdapter(provider)).get(ConversationSpeedViewModelImpl::class.java)
            // Throws NullPointerException if the lookup gives null.
            Preconditions.checkNotNullFromProvides(viewModel)
            return viewModel
        }
    }
}
