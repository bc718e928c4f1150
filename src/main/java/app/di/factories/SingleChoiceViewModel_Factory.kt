/*
 * Provides the audio player view model for SingleChoiceFragment, scoped to that fragment. get()
 * wraps the playback session factory in ViewModelFactoryAdapter and asks the fragment's
 * ViewModelProvider for AudioPlayerViewModelImpl, so repeated calls for one fragment return the
 * stored instance.
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.internal.Provider
import dagger.internal.Factory
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl
import app.playback.factories.PlaybackSessionFactory
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment

class SingleChoiceViewModel_Factory(
	private val module: SettingsModule2,
	private val fragmentProvider: Provider<SingleChoiceFragment>,
	private val providerProvider: PlaybackSessionFactory
) : Factory<AudioPlayerViewModel> {
	
	override fun get(): AudioPlayerViewModel {
		val fragment = fragmentProvider.get()
		// The cast requires the injected factory to implement Provider at runtime; the ViewModel
		// type argument is not checked.
		val factory = ViewModelFactoryAdapter(providerProvider as Provider<ViewModel>)
		val result = ViewModelProvider(
			fragment,
			factory
		).get(AudioPlayerViewModelImpl::class.java)
		Preconditions.checkNotNullFromProvides(result)
		return result
	}
}
