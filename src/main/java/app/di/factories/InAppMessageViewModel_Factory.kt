/*
 * Supplies the in-app message view model for InAppMessageFragment. get() resolves the fragment and
 * passes it with the provider to the companion function. That function asks the fragment's
 * ViewModelProvider for InAppMessageViewModelImpl and returns it as InAppMessageView. The provider
 * runs only when the fragment's store has none, so the fragment sees one instance across calls.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Provider
import app.inappmessage.InAppMessageView
import app.inappmessage.InAppMessageViewModelImpl
import com.belriria.student.feature.in_app_message.InAppMessageFragment

/**
 * The constructor sets every dependency that get() reads.
 */
class InAppMessageViewModel_Factory : Factory<Any> {
	/**
	 * These are nullable only to allow assignment in the secondary constructor, which sets each
	 * one, so the !! in get() cannot fail.
	 */
	private var module: InAppMessageModule? = null
	private var fragmentProvider: Provider<InAppMessageFragment>? = null
	private var providerProvider: Provider<InAppMessageViewModelImpl>? = null

	constructor(
		module: InAppMessageModule,
		fragmentProvider: Provider<InAppMessageFragment>,
		providerProvider: Provider<InAppMessageViewModelImpl>,
	) {
		this.module = module
		this.fragmentProvider = fragmentProvider
		this.providerProvider = providerProvider
	}
	
	override fun get(): Any {
		return provideInAppMessageViewModel(
			module!!, fragmentProvider!!.get(), providerProvider!!
		)
	}
	
	companion object {
		@JvmStatic
		fun provideInAppMessageViewModel(
			module: InAppMessageModule, fragment: InAppMessageFragment,
			provider: Provider<InAppMessageViewModelImpl>
		): InAppMessageView {
			val viewModel = ViewModelProvider(fragment, ViewModelFactoryAdapter(provider as Provider<ViewModel>)).get(
				InAppMessageViewModelImpl::class.java
			)
			Preconditions.checkNotNullFromProvides(viewModel)
			return viewModel
		}
	}
}
