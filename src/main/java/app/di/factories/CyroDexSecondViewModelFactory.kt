package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import dagger.internal.Factory
import cyrodex.CyroDexSecondViewModel
import cyrodex.CyroDexViewModel
import javax.inject.Provider

/**
 * Fragment-scoped factory whose returned type is CyroDexSecondViewModel while the store key
 * is CyroDexViewModel.
 */
public class CyroDexSecondViewModelFactory : Factory<Any> {
  private lateinit var module: CyroDexModule

  private lateinit var fragmentProvider: Provider<CyroDexFragment>

  private lateinit var providerProvider: Provider<CyroDexViewModel>

  override fun `get`(): Any = createCyroDexSecondViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createCyroDexSecondViewModel(module: CyroDexModule, fragment:
        CyroDexFragment, provider: Provider<CyroDexViewModel>):
        CyroDexSecondViewModel {
      // The key class decides which instance is reused; the result is typed as the second view
      // model interface.
      val viewModel: CyroDexSecondViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(CyroDexViewModel::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
