package app.di.factories

import android.content.Context
import androidx.appcompat.widget.n_2
import app.listeners.Player
import app.listeners.PlayerApi
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Builds a Player from a fresh builder on every call, so no Player instance is shared between
 * callers of this factory.
 */
class PlayerFactory(
        private val module: AppModule,
        private val contextProvider: Provider<Context>
) : Factory<Player> {
    override fun get(): Player {
        val context = contextProvider.get()
        val builder = PlayerApi.Builder(context)
        // a builder may only be built once
        n_2.z(!builder.buildCalled)
        // The flag is set before handing the builder over so a second build attempt on it fails
        // the check above.
        builder.buildCalled = true
        return Player(builder)
    }
}
