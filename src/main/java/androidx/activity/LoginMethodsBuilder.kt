/*
 * Builds the ordered list of login provider items. A provider is marked enabled when the user has
 * not linked it yet, and the list is then filtered down to the requested enabled state.
 */
package androidx.activity

import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.user.User
import login.LoginMethodItem
import login.LoginProvider

/**
 * With no user every provider is enabled, so passing enabled as false returns an empty list.
 */
fun buildLoginMethods(languageCode: String, user: User? = null, enabled: Boolean = true): MutableList<LoginMethodItem> {
    // True when the user is missing or the account is not linked yet, so the provider can still be
    // offered.
    val hasFacebook = user?.facebookId == null
    val hasGoogle = user?.googleId == null
    // isDktMember != true treats a null flag as not a member, so DKT stays enabled when membership
    // is unknown.
    val hasDkt = user?.isDktMember != true


    // For example, HU with a user linked only to Google and not a DKT member gives FACEBOOK(true),
    // DKT(true), GOOGLE(false); with enabled true the result is FACEBOOK and DKT.
    return buildList {
        add(
            LoginMethodItem(
                LoginProvider.FACEBOOK, hasFacebook
            )
        )
        // Hungarian and English list DKT before Google; other languages put Google first. Facebook
        // always comes first.
        when (languageCode) {
            // Any other language code takes the else order.
            LanguageRes.HU.code, LanguageRes.EN.code -> {
                add(
                    LoginMethodItem(
                        LoginProvider.DKT, hasDkt
                    )
                )
                add(
                    LoginMethodItem(
                        LoginProvider.GOOGLE, hasGoogle
                    )
                )
            }
            else -> {
                add(
                    LoginMethodItem(
                        LoginProvider.GOOGLE, hasGoogle
                    )
                )
                add(
                    LoginMethodItem(
                        LoginProvider.DKT, hasDkt
                    )
                )
            }
        }
    }.toMutableList().apply {
        // Keeps only items whose enabled flag matches the argument, so false returns just the
        // already linked providers.
        removeIf { loginItem ->
            loginItem.enabled != enabled
        }
    }
}
