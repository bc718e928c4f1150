/*
 * Supplies the view model for PracticeFragment. get() resolves the fragment and passes it with the
 * provider to the companion function. That function requests PracticeViewModelImpl from the
 * fragment's ViewModelProvider and returns it as PracticeViewModel. The adapter calls the provider
 * only on the fragment's first request, so later calls reuse the stored instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.practice.navigation.PracticeViewModel
import app.practice.navigation.PracticeViewModelImpl
import com.belriria.student.feature.dashboard.practice.PracticeFragment

/**
 * The constructor sets every dependency that get() reads.
 */
class PracticeViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only so the secondary constructor can fill them; it sets each one, so the
	 * !! in get() always has a value.
	 */
	private var module: PracticeModule? = null
	private var fragmentProvider: Provider<PracticeFragment>? = null
	private var providerProvider: Provider<PracticeViewModelImpl>? = null

	constructor(
		module: PracticeModule,
		fragmentProvider: Provider<PracticeFragment>,
		providerProvider: Provider<PracticeViewModelImpl>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return providePracticeViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		@JvmStatic
		fun providePracticeViewModel(
			module: PracticeModule, fragment: PracticeFragment,
			provider: Provider<PracticeViewModelImpl>
		): PracticeViewModel {
			val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				PracticeViewModelImpl::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
