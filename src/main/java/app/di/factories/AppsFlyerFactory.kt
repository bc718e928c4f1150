package app.di.factories

import androidx.appcompat.app.n0_2
import com.appsflyer.AppsFlyerLib
import qn.Factory

class AppsFlyerFactory(
  private val module: LanguageModule,
) : Factory<AppsFlyerLib> {
  override fun get(): AppsFlyerLib {
    // Returns the library's process-wide singleton rather than building a new instance.
    val instance = AppsFlyerLib.getInstance()
    n0_2.l(instance)
    return instance
  }
}
