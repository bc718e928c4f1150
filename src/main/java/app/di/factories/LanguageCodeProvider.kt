/*
 * Derives a language code string from the injected Locale.
 */
package app.di.factories

import com.belriria.student.model.core.LanguageRes
import dagger.internal.Factory
import dagger.internal.Provider
import java.util.Locale

public class LanguageCodeProvider(
  private val `module`: AppModule,
  private val localeProvider: Provider<Locale>,
) : Factory<String> {
  public override fun `get`(): String {
    val locale = localeProvider.`get`()
    val language: String = locale.language
    // Every occurrence of "in" is replaced. So "in" becomes LanguageRes.ID.code, while "en" or
    // "de" pass through unchanged.
    val languageCode: String = language.replace("in", LanguageRes.ID.code)
    dagger.internal.Preconditions.checkNotNullFromProvides(languageCode)
    return languageCode
  }
}
