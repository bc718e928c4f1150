/*
 * Supplies the view model for RenleNexFragment, scoped to the fragment itself rather than its
 * activity. get() resolves the fragment and passes it with the provider to the companion function.
 * That function requests RenleNexViewModelImpl from the fragment's ViewModelProvider and returns
 * it as RenleNexViewModel. The provider runs only when that store lacks an instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.RenleNexFragment
import renlenex.RenleNexViewModel
import renlenex.RenleNexViewModelImpl

/**
 * The constructor sets the dependencies that get() reads.
 */
class RenleNexViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only so the secondary constructor can assign them; every field is set
	 * there, so the !! in get() always has a value.
	 */
	private var module: ExtraProvidersModule? = null
	private var fragmentProvider: Provider<RenleNexFragment>? = null
	private var providerProvider: Provider<RenleNexViewModelImpl>? = null

	constructor(
		module: ExtraProvidersModule,
		fragmentProvider: Provider<RenleNexFragment>,
		providerProvider: Provider<RenleNexViewModelImpl>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideRenleNexViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		@JvmStatic
		fun provideRenleNexViewModel(
			module: ExtraProvidersModule, fragment: RenleNexFragment,
			provider: Provider<RenleNexViewModelImpl>
		): RenleNexViewModel {
			val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				RenleNexViewModelImpl::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
