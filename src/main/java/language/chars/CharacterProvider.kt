/*
 * Contract for looking up the special characters used by a language code.
 */
package language.chars

interface CharacterProvider {

    fun charactersFor(languageCode: String): List<Char>
}
