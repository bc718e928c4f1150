/*
 * Supplies the process-wide AppsFlyerLib singleton from getInstance, and throws if that call
 * returns null.
 */
package app.di.factories

import dagger.internal.Preconditions
import com.appsflyer.AppsFlyerLib
import dagger.internal.Factory

class AppsFlyerFactory(
  private val module: LanguageModule,
) : Factory<AppsFlyerLib> {
  override fun get(): AppsFlyerLib {
    val instance = AppsFlyerLib.getInstance()
    Preconditions.checkNotNullFromProvides(instance)
    return instance
  }
}
