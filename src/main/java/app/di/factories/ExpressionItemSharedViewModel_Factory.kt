/*
 * Supplies the view model behind an expression item fragment. get() resolves the fragment and
 * passes it with the provider to the companion function. That function asks the fragment's own
 * ViewModelProvider for ExpressionItemViewModelImpl and returns it as ExpressionItemViewModel. The
 * adapter calls the provider only when that fragment's store holds no instance, so repeated calls
 * for one fragment yield the same object.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.expression.item.ExpressionItemViewModel
import app.expression.item.ExpressionItemViewModelImpl
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment

/**
 * Despite its name, this factory scopes to the fragment, not the activity. The constructor sets
 * the fields that get() reads.
 */
class ExpressionItemSharedViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only because the secondary constructor assigns them; all three are set
	 * once constructed, so the !! in get() never throws.
	 */
	private var module: ExpressionItemModule? = null
	private var fragmentProvider: Provider<ExpressionItemFragment>? = null
	private var providerProvider: Provider<ExpressionItemViewModelImpl>? = null

	constructor(
		module: ExpressionItemModule,
		fragmentProvider: Provider<ExpressionItemFragment>,
		providerProvider: Provider<ExpressionItemViewModelImpl>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideExpressionItemViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		@JvmStatic
		fun provideExpressionItemViewModel(
			module: ExpressionItemModule, fragment: ExpressionItemFragment,
			provider: Provider<ExpressionItemViewModelImpl>
		): ExpressionItemViewModel {
			// The provider is passed instead of an instance, which defers creation to the store's
			// first request for this class.
			val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				ExpressionItemViewModelImpl::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
