/*
 * Supplies AppModule's coroutine scope through a static call. Each call builds its own
 * SupervisorJob, so separate scopes never cancel one another.
 */
package app.injection

import app.di.factories.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scope AppModule provides: a new main-thread scope on every call, whose children
 * fail independently; its receiver cancels it.
 */
object AppModule_ProvideCoroutineFactory {
    @JvmStatic
    fun provideCoroutine(module: AppModule): CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
}
