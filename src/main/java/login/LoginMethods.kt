/*
 * Builds the ordered button list of login methods from a language code; every item is enabled.
 */
package login

import com.belriria.student.model.core.LanguageRes

/**
 * The buttons of the login-method sheet: Facebook first; DKT before Google in Hungarian and
 * English, after it in other languages; e-mail last, when [showEmailLogin].
 */
fun loginMethods(languageCode: String, showEmailLogin: Boolean = false): List<LoginMethodItem> = buildList {
    add(LoginMethodItem(LoginProvider.FACEBOOK, true))
    // Example: a code other than HU's or EN's gives Facebook, Google, DKT; email is appended only
    // when showEmailLogin is true, and it defaults to false.
    when (languageCode) {
        LanguageRes.HU.code, LanguageRes.EN.code -> {
            add(LoginMethodItem(LoginProvider.DKT, true))
            add(LoginMethodItem(LoginProvider.GOOGLE, true))
        }
        else -> {
            add(LoginMethodItem(LoginProvider.GOOGLE, true))
            add(LoginMethodItem(LoginProvider.DKT, true))
        }
    }
    if (showEmailLogin) add(LoginMethodItem(LoginProvider.EMAIL, true))
}
