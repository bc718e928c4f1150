/*
 * Provides the audio player view model for WhatIsOnThePictureFragment, scoped to that fragment.
 * get() wraps the playback session factory in ViewModelFactoryAdapter and requests
 * AudioPlayerViewModelImpl from the fragment's ViewModelProvider, so one fragment keeps one
 * instance.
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
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment

class WhatIsOnThePictureViewModel_Factory(
	private val module: EmptyWhatIsOnThePictureModule,
	private val fragmentProvider: Provider<WhatIsOnThePictureFragment>,
	private val providerProvider: PlaybackSessionFactory
) : Factory<AudioPlayerViewModel> {
	
	override fun get(): AudioPlayerViewModel {
		val fragment = fragmentProvider.get()
		// The cast requires the injected factory to implement Provider at runtime; its generic
		// argument is unchecked.
		val factory = ViewModelFactoryAdapter(providerProvider as Provider<ViewModel>)
		val viewModel = ViewModelProvider(fragment, factory)
			.get(AudioPlayerViewModelImpl::class.java)
		Preconditions.checkNotNullFromProvides(viewModel)
		return viewModel
	}
}
