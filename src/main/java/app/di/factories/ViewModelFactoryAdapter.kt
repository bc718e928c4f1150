/*
 * Adapts a Dagger provider to ViewModelProvider.Factory so that a ViewModelProvider can create
 * injected view models when its store lacks one.
 */
package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Provider
import androidx.lifecycle.viewmodel.CreationExtras

// Hands out the injected view model whatever class is requested
class ViewModelFactoryAdapter(
	@JvmField val viewModelProvider: Provider<out ViewModel>
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// The cast is unchecked, so a provider of another class fails only where the caller uses
		// the result.
		return viewModelProvider.get() as T
	}
	
	/**
	 * The interface default routes this call to create(modelClass), so any CreationExtras are
	 * ignored.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
		return super.create(modelClass, extras)
	}
}
