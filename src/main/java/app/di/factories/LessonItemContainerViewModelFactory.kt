/*
 * Provides the audio player view model for the lesson item container fragment, created through the
 * PlaybackSessionFactory and kept in that fragment's ViewModelStore.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import dagger.internal.Preconditions
import app.playback.factories.AudioPlayerViewModel
import app.playback.factories.AudioPlayerViewModelImpl

/**
 * Dagger factory
 */
class LessonItemContainerViewModelFactory(
    private val module: LessonItemContainerModule,
    private val fragmentProvider: javax.inject.Provider<LessonItemContainerFragment>,
    private val providerProvider: app.playback.factories.PlaybackSessionFactory
) :
    dagger.internal.Factory<AudioPlayerViewModel> {
    override fun get(): AudioPlayerViewModel {
        // Because this fragment is the owner, its player instance is separate from the one other
        // fragments obtain for the same AudioPlayerViewModelImpl key.
        val viewModel = ViewModelProvider(fragmentProvider.get(), ViewModelFactoryAdapter(providerProvider))[AudioPlayerViewModelImpl::class.java]
        return Preconditions.checkNotNull(viewModel,
            "Cannot return null from a non-@Nullable @Provides method")
    }
}
