/*
 * Returns the InstitutionalUserViewModel for the CyroDex screen from the hosting activity's view
 * model store rather than the fragment's. InstitutionalUserSharedViewModelImpl is therefore shared
 * with every other lookup of that class against the same activity and survives the fragment. get()
 * resolves the fragment and passes it, with the implementation provider, to the static companion
 * function. That function creates an instance through ViewModelFactoryAdapter only when the
 * activity store has none.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.auth.InstitutionalUserSharedViewModelImpl
import app.auth.InstitutionalUserViewModel
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import dagger.internal.Factory
import dagger.internal.Provider

public class CyroDexViewModelFactory : Factory<Any> {
  private lateinit var module: CyroDexModule

  private lateinit var fragmentProvider: Provider<CyroDexFragment>

  private lateinit var providerProvider: Provider<InstitutionalUserSharedViewModelImpl>

  constructor(
    module: CyroDexModule,
    fragmentProvider: Provider<CyroDexFragment>,
    providerProvider: Provider<InstitutionalUserSharedViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createCyroDexViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createCyroDexViewModel(module: CyroDexModule, fragment:
        CyroDexFragment, provider: Provider<InstitutionalUserSharedViewModelImpl>):
        InstitutionalUserViewModel {
      // requireActivity() throws IllegalStateException if the fragment is not attached, so this
      // call must run after attachment.
      val viewModel: InstitutionalUserViewModel = ViewModelProvider(fragment.requireActivity(),
          ViewModelFactoryAdapter(provider)).get(InstitutionalUserSharedViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
