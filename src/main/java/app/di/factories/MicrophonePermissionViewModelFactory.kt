/*
 * Supplies MicrophonePermissionViewModel for a MicrophonePermissionFragment from that fragment's
 * own view model store, so the MicrophonePermissionViewModelImpl lasts as long as the fragment and
 * repeated lookups get the same instance. It takes no module: the constructor receives only the
 * fragment and implementation providers and fills both lateinit fields. get() resolves the
 * fragment and calls the static companion function. There, ViewModelFactoryAdapter wraps the
 * implementation provider and is used only when the store has no instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModel
import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionViewModelImpl
import dagger.internal.Factory
import dagger.internal.Provider

public class MicrophonePermissionViewModelFactory : Factory<Any> {
  private lateinit var fragmentProvider: Provider<MicrophonePermissionFragment>

  private lateinit var providerProvider: Provider<MicrophonePermissionViewModelImpl>

  constructor(
    fragmentProvider: Provider<MicrophonePermissionFragment>,
    providerProvider: Provider<MicrophonePermissionViewModelImpl>,
  ) {
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createMicrophonePermissionViewModel(fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createMicrophonePermissionViewModel(fragment: MicrophonePermissionFragment,
        provider: Provider<MicrophonePermissionViewModelImpl>): MicrophonePermissionViewModel {
      val viewModel: MicrophonePermissionViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(MicrophonePermissionViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
