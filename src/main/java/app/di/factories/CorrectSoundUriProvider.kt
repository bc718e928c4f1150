/*
 * Provides, as a String, a media3 raw-resource URI that points at the R.raw.correct sound, in a
 * form a player can load.
 */
package app.di.factories

import androidx.media3.datasource.RawResourceDataSource
import com.application.xeropan.R
import dagger.internal.Factory

public class CorrectSoundUriProvider(
  private val `module`: AppModule,
) : Factory<String> {
  public override fun `get`(): String {
    val uri: String = RawResourceDataSource.buildRawResourceUri(R.raw.correct).toString()
    dagger.internal.Preconditions.checkNotNullFromProvides(uri)
    return uri
  }
}
