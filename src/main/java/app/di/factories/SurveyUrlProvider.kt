package app.di.factories

import android.content.Context
import com.application.xeropan.R
import com.belriria.student.model.core.LanguageRes

class SurveyUrlProvider(
    private val module: AppModule,
    contextProvider: qn.d_2<Context>,
    currentLanguageCodeProvider: qn.d_2<String>
) : qn.b_2<String> {
    private val contextProvider: vn.a_2<Context> = contextProvider
    private val currentLanguageCodeProvider: vn.a_2<String> = currentLanguageCodeProvider

    override fun get(): String {
        val context = contextProvider.get()
        val currentLanguageCode = currentLanguageCodeProvider.get()
        // The survey URL follows the current language code. Only DE, ES and FR have their own URL;
        // every other code, including an unknown one, gets the English URL.
        val surveyUrl = context.getString(
            when (currentLanguageCode) {
                LanguageRes.DE.code -> R.string.survey_url_de
                LanguageRes.ES.code -> R.string.survey_url_es
                LanguageRes.FR.code -> R.string.survey_url_fr
                else -> R.string.survey_url_en
            }
        )
        androidx.appcompat.app.n0_2.l(surveyUrl)
        return surveyUrl
    }
}
