/*
 * Reads the primary locale from the context's current resource configuration.
 */
package app.di.factories

import android.content.Context
import android.os.Build
import dagger.internal.Factory
import dagger.internal.Provider
import java.util.Locale

public class LocaleProvider(
  private val `module`: AppModule,
  private val delegateProvider: Provider<Context>,
) : Factory<Locale> {
  public override fun `get`(): Locale {
    val context = delegateProvider.`get`()
    val locale: Locale
    // API 24 added LocaleList; earlier versions expose only the single configuration.locale field.
    if (Build.VERSION.SDK_INT >= 24) {
      // !! throws NullPointerException if the list is empty, since get(0) then yields null.
      locale = context.resources.configuration.locales.get(0)!!
    } else {
      locale = context.resources.configuration.locale
    }
    dagger.internal.Preconditions.checkNotNullFromProvides(locale)
    return locale
  }
}
