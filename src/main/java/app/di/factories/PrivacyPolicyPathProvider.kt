/*
 * Reads the R.string.pp_path resource through the injected context on each call. The value
 * therefore follows that context's current configuration, such as its locale.
 */
package app.di.factories

import android.content.Context
import com.application.xeropan.R
import dagger.internal.Factory
import dagger.internal.Provider

public class PrivacyPolicyPathProvider(
  private val `module`: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<String> {
  public override fun `get`(): String {
    val context = contextProvider.`get`()
    val path: String = context.getString(R.string.pp_path)
    dagger.internal.Preconditions.checkNotNullFromProvides(path)
    return path
  }
}
