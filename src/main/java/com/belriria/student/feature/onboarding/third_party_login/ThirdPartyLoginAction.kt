/*
 * Models the one-off choices from the third-party login sheet: three sign-in providers or a
 * dismissal.
 */
package com.belriria.student.feature.onboarding.third_party_login

sealed class ThirdPartyLoginAction {
    data object LoginWithGoogle : ThirdPartyLoginAction()
    data object LoginWithFacebook : ThirdPartyLoginAction()
    data object LoginWithDkt : ThirdPartyLoginAction()
    data object Dismiss : ThirdPartyLoginAction()
}
