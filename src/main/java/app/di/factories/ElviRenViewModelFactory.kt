/*
 * Supplies the YouTubePlayerController for an ElviRenFragment by looking up a
 * YouTubePlayerViewModel kept in that fragment's ViewModelStore. ViewModelProvider returns the
 * instance already stored for the fragment under that class, so repeated gets while the store
 * holds one yield the same object.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import videoplayer.YouTubePlayerController
import videoplayer.YouTubePlayerViewModel
import videoplayer.YouTubePlayerViewModelImplFactory

class ElviRenViewModelFactory : Factory<YouTubePlayerController> {

    override fun get(): YouTubePlayerController {
        val fragment = fragmentProvider.get()
        // Only when the fragment's store has no YouTubePlayerViewModel is the adapter around the
        // stored provider asked to create one; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(
            ViewModelProvider(fragment, ViewModelFactoryAdapter(providerProvider))[YouTubePlayerViewModel::class.java]
        )
    }

    constructor(
        module: StubModule,
        fragmentProvider: dagger.internal.Provider<ElviRenFragment>,
        providerProvider: YouTubePlayerViewModelImplFactory
    ) {
        this.module = module
        this.fragmentProvider = fragmentProvider
        this.providerProvider = providerProvider
    }
    private lateinit var module: StubModule
    private lateinit var fragmentProvider: Provider<ElviRenFragment>
    private lateinit var providerProvider: dagger.internal.Provider<YouTubePlayerViewModel>
}
