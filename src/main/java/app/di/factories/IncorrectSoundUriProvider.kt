/*
 * Provides a Media3 raw-resource URI string for the R.raw.incorrect sound, so a media player can
 * open it through RawResourceDataSource.
 */
package app.di.factories

import androidx.media3.datasource.RawResourceDataSource
import com.application.xeropan.R

class IncorrectSoundUriProvider(
    private val module: AppModule
) : dagger.internal.Factory<String> {
    override fun get(): String {
        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.incorrect).toString()
        dagger.internal.Preconditions.checkNotNullFromProvides(uri)
        return uri
    }
}
