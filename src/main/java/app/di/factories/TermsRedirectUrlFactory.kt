/*
 * Supplies the terms and conditions redirect URL from string resources, choosing between two
 * resources by the device's API level on each get.
 */
package app.di.factories

import android.content.Context
import android.os.Build
import com.application.xeropan.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TermsRedirectUrlFactory : Factory<String> {

    override fun get(): String {
        val context = contextProvider.get()
        // The check is strictly greater than 26: API 27 and above get the main URL, while API 26
        // and below get the fallback.
        val string = context.getString(
            if (Build.VERSION.SDK_INT > 26) R.string.classroom_terms_and_conditions_redirect_url
            else R.string.classroom_terms_and_conditions_redirect_url_fallback
        )
        return Preconditions.checkNotNullFromProvides(string)
    }

    constructor(module: AppModule, contextProvider: dagger.internal.Provider<Context>) {
        this.module = module
        this.contextProvider = contextProvider
    }
    private lateinit var module: AppModule
    private lateinit var contextProvider: Provider<Context>
}
