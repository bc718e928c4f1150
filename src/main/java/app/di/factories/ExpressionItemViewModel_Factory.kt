package app.di.factories

import androidx.appcompat.app.n0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.core.DependencyProvider
import app.di.core.Factory
import app.di.inject.Provider
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.expression.ExpressionItemFragment

/**
 * The view model is fragment-scoped, so each fragment instance gets its own player.
 */
class ExpressionItemViewModel_Factory(
	private val module: ExpressionItemModule,
	private val fragmentProvider: DependencyProvider<ExpressionItemFragment>,
	private val providerProvider: PlaybackSessionFactory
) : Factory<Any> {
	
	override fun get(): Any {
		val fragment = fragmentProvider.get()
		val factory = ViewModelFactoryAdapter2(providerProvider as Provider<ViewModel>)
		// The factory is consulted only when this fragment's store has no instance yet; repeated
		// get() calls return the same object.
		val result = ViewModelProvider(fragment, factory)
			.get(AudioPlayerViewModelImpl::class.java)
		n0_2.l(result)
		return result
	}
}
