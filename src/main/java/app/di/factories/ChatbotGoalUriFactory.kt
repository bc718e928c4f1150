/*
 * Supplies, typed as Any, the string form of the media3 raw resource URI for
 * R.raw.chatbot_reached_goal, built anew on every get().
 */
package app.di.factories

import dagger.internal.Preconditions
import androidx.media3.datasource.RawResourceDataSource
import com.application.xeropan.R
import dagger.internal.Factory

public class ChatbotGoalUriFactory(
  private val module: LanguageModule,
) : Factory<Any> {
  override fun `get`(): Any {
    val uri: String =
        RawResourceDataSource.buildRawResourceUri(R.raw.chatbot_reached_goal).toString()
    Preconditions.checkNotNullFromProvides(uri)
    return uri
  }
}
