/*
 * Looks up CyroDexViewModelImpl in the CyroDexFragment's own view model store and returns it as
 * CyroDexViewModel, so the instance lasts as long as that fragment and every lookup against it
 * gets the same one back. The only constructor takes the module and both providers and fills every
 * lateinit field before get() can run. ViewModelFactoryAdapter wraps the implementation provider
 * and is consulted only when the store holds no instance yet. The @JvmStatic companion function
 * also accepts a fragment that has already been resolved.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.institutional_user.dkt_offboarding.CyroDexFragment
import dagger.internal.Factory
import cyrodex.CyroDexViewModel
import cyrodex.CyroDexViewModelImpl
import dagger.internal.Provider

/**
 * Fragment-scoped factory of the DKT offboarding screen's view model, keyed by its
 * implementation class.
 */
public class CyroDexSecondViewModelFactory : Factory<Any> {
  private lateinit var module: CyroDexModule

  private lateinit var fragmentProvider: Provider<CyroDexFragment>

  private lateinit var providerProvider: Provider<CyroDexViewModelImpl>

  constructor(
    module: CyroDexModule,
    fragmentProvider: Provider<CyroDexFragment>,
    providerProvider: Provider<CyroDexViewModelImpl>,
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.providerProvider = providerProvider
  }

  override fun `get`(): Any = createCyroDexSecondViewModel(module, fragmentProvider.`get`(),
      providerProvider)

  public companion object {
    @JvmStatic
    public fun createCyroDexSecondViewModel(module: CyroDexModule, fragment:
        CyroDexFragment, provider: Provider<CyroDexViewModelImpl>):
        CyroDexViewModel {
      val viewModel: CyroDexViewModel = ViewModelProvider(fragment,
          ViewModelFactoryAdapter(provider)).get(CyroDexViewModelImpl::class.java)
      Preconditions.checkNotNullFromProvides(viewModel)
      return viewModel
    }
  }
}
