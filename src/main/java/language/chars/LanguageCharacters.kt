/*
 * Supplies the accented and special letters for German, French and Spanish by matching a language
 * code against the LanguageRes codes. Each instance builds its lists once.
 */
package language.chars

import com.belriria.student.model.core.LanguageRes

class LanguageCharacters : CharacterProvider {

    private val germanCharacters = listOf(
        'ä',
        'ö',
        'ü',
        'ß'
    )

    private val frenchCharacters = listOf(
        'à',
        'â',
        'ä',
        'æ',
        'ç',
        'é',
        'è',
        'ê',
        'ë',
        'ï',
        'î',
        'ô',
        'œ',
        'ù',
        'û'
    )

    private val spanishCharacters = listOf(
        'á',
        'é',
        'í',
        'ñ',
        'ó',
        'ú',
        'ü',
        '¿',
        '¡'
    )

    /**
     * A code matches only when it equals a LanguageRes code exactly, compared case by case.
     */
    override fun charactersFor(languageCode: String) = when (languageCode) {
        LanguageRes.DE.code -> {
            germanCharacters
        }
        LanguageRes.FR.code -> {
            frenchCharacters
        }
        LanguageRes.ES.code -> {
            spanishCharacters
        }
        else -> {
            // Codes that match none of the three get an empty list instead of an error.
            emptyList()
        }
    }
}
