package app.di.factories

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider

public class ApplicationDataStoreProvider(
  private val `module`: AppModule,
  private val applicationContextProvider: Provider<Context>,
) : Factory<Any> {
  /**
   * Builds the application data store with a corruption handler and its own coroutine scope, each
   * time it is requested.
   */
  public override fun `get`(): Any {
    val context = applicationContextProvider.`get`()
    // On corrupted data the stored contents are replaced rather than failing the read.
    val corruptionHandler = b1.b_2(DataStoreCorruptionReplacement.INSTANCE)
    // The scope combines two context elements for the data store's background work.
    val scope = fr.i0_2.a(fr.x0_2.b() + fr.t1_2.b())
    return d1.d_2.a(corruptionHandler, xn.f0_2.c, scope, DataStoreFileProducer(context))
  }
}
