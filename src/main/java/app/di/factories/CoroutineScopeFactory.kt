/*
 * Gives each caller a new scope with its own SupervisorJob, so cancelling the scope from one get()
 * call leaves scopes from other calls running.
 */
package app.di.factories

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import dagger.internal.Factory

class CoroutineScopeFactory(private val module: LanguageModule): Factory<CoroutineScope> {
    override fun get(): CoroutineScope {
        // main-thread scope whose children fail independently
        return CoroutineScope(Dispatchers.Main + SupervisorJob())
    }
}
