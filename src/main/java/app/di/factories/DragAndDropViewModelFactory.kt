/*
 * Provides the audio player view model for the drag-and-drop fragment, resolving it in get() from
 * that fragment's own ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import dagger.internal.Preconditions
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl

/**
 * Dagger factory
 */
class DragAndDropViewModelFactory(
    private val module: DragAndDropModule,
    private val fragmentProvider: javax.inject.Provider<DragAndDropFragment>,
    private val providerProvider: app.playback.factories.PlaybackSessionFactory
) :
    dagger.internal.Factory<AudioPlayerViewModel> {
    override fun get(): AudioPlayerViewModel {
        // The PlaybackSessionFactory is wrapped as the creation factory; keyed by
        // AudioPlayerViewModelImpl, so each drag-and-drop fragment holds its own separate player
        // instance.
        val viewModel = ViewModelProvider(fragmentProvider.get(), ViewModelFactoryAdapter(providerProvider))[AudioPlayerViewModelImpl::class.java]
        return Preconditions.checkNotNull(viewModel,
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
