/*
 * Supplies the toc_path string resource, read through the injected Context on each get.
 */
package app.di.factories

import android.content.Context
import com.application.xeropan.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TocPathFactory : Factory<String> {

    override fun get(): String {
        val context = contextProvider.get()
        val string = context.getString(R.string.toc_path)
        // getString throws for a missing resource ID, and checkNotNullFromProvides throws
        // NullPointerException on a null result.
        return Preconditions.checkNotNullFromProvides(string)
    }

    constructor(module: AppModule, contextProvider: dagger.internal.Provider<Context>) {
        this.module = module
        this.contextProvider = contextProvider
    }
    private lateinit var module: AppModule
    private lateinit var contextProvider: Provider<Context>
}
