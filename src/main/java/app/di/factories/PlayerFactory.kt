package app.di.factories

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds a Player from a fresh builder on every call, so no Player instance is shared between
 * callers of this factory.
 */
class PlayerFactory(
        private val module: AppModule,
        private val contextProvider: Provider<Context>
) : Factory<ExoPlayer> {
    override fun get(): ExoPlayer {
        val context = contextProvider.get()
        val builder = ExoPlayer.Builder(context)
        // a builder may only be built once, so each call makes its own
        return builder.build()
    }
}
