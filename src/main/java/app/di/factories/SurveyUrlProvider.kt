/*
 * Resolves the survey link string resource for the current language code, reading both the context
 * and the code from their providers on each get().
 */
package app.di.factories

import android.content.Context
import com.application.xeropan.R
import com.belriria.student.model.core.LanguageRes

class SurveyUrlProvider(
    private val module: AppModule,
    contextProvider: dagger.internal.Provider<Context>,
    currentLanguageCodeProvider: dagger.internal.Provider<String>
) : dagger.internal.Factory<String> {
    private val contextProvider: javax.inject.Provider<Context> = contextProvider
    private val currentLanguageCodeProvider: javax.inject.Provider<String> = currentLanguageCodeProvider

    override fun get(): String {
        val context = contextProvider.get()
        val currentLanguageCode = currentLanguageCodeProvider.get()
        val surveyUrl = context.getString(
            when (currentLanguageCode) {
                LanguageRes.DE.code -> R.string.survey_url_de
                LanguageRes.ES.code -> R.string.survey_url_es
                LanguageRes.FR.code -> R.string.survey_url_fr
                else -> R.string.survey_url_en
            }
        )
        dagger.internal.Preconditions.checkNotNullFromProvides(surveyUrl)
        return surveyUrl
    }
}
