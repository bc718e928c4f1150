/*
 * Supplies the chatbot screen's view model, scoped to the ChatbotFragment and typed as
 * ChatbotView. get() first resolves the fragment. ViewModelProvider then returns the
 * ChatbotViewModelImpl already held in that fragment's store, or builds one through the wrapped
 * provider.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

class ChatbotViewModelProvider : Factory<ChatbotView> {
  private lateinit var fragmentProvider: Provider<ChatbotFragment>

  /**
   * Held as a provider, not an instance, so an Impl is built only when the fragment's store has
   * none yet.
   */
  private lateinit var providerProvider: Provider<ChatbotViewModelImpl>

  private lateinit var module: ChatbotModule

  constructor(
    fragmentProvider: Provider<ChatbotFragment>,
    providerProvider: Provider<ChatbotViewModelImpl>,
    module: ChatbotModule,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
    this.module = module
  }

  public override fun `get`(): ChatbotView =
      provideViewModel(module, fragmentProvider.`get`(), providerProvider)

  public companion object {
    // @JvmStatic lets Java callers use this as a static method with a fragment they have already
    // resolved.
    @JvmStatic
    public fun provideViewModel(
      module: ChatbotModule,
      fragment: ChatbotFragment,
      provider: Provider<ChatbotViewModelImpl>,
    ): ChatbotView {
      val viewModel: ChatbotView =
          ViewModelProvider(fragment, ViewModelFactoryAdapter(provider))
              .get(ChatbotViewModelImpl::class.java)
      // The store key is the Impl class, so the same fragment always gets back this one instance.
      dagger.internal.Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
