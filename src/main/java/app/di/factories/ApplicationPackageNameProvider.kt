/*
 * Provides the package name of the injected Application as a String, reading it on each call.
 */
package app.di.factories

import android.app.Application
import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider

public class ApplicationPackageNameProvider(
  private val `module`: AppModule,
  private val applicationProvider: Provider<Application>,
) : Factory<String> {
  public override fun `get`(): String {
    val context: Context = applicationProvider.`get`()
    val packageName: String = context.packageName
    // Fails with NullPointerException rather than injecting null.
    dagger.internal.Preconditions.checkNotNullFromProvides(packageName)
    return packageName
  }
}
