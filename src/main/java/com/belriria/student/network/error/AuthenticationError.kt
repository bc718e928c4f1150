/*
 * Wraps a sign-in failure kind as an IOException whose message is the kind's name, so it can move
 * through ordinary I/O error handling.
 */
package com.belriria.student.network.error

import com.application.xeropan.R

import java.io.IOException

data class AuthenticationError(val type: AuthenticationErrorType) : IOException(type.name) {
    /**
     * Each kind carries the string resource shown as the dialog description; Google and Facebook
     * share one.
     */
    enum class AuthenticationErrorType(val stringResId: Int) {
        GOOGLE_LOGIN_FAILED(R.string.error_single_sign_in_failed),
        FACEBOOK_LOGIN_FAILED(R.string.error_single_sign_in_failed),
        DKT_LOGIN_FAILED_CANT_REACH(R.string.dkt_cant_reach_error_description),
        DKT_LOGIN_FAILED_TOKEN_EXPIRED(R.string.dkt_idp_token_expired_error_description)
    }
}
