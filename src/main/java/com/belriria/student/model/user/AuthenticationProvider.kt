/*
 * Names the routes by which a user account can sign in.
 */
package com.belriria.student.model.user

/**
 * How a user signs in. TRIAL is the anonymous login that needs no third-party account.
 */
enum class AuthenticationProvider {
    GOOGLE,
    FACEBOOK,
    TRIAL,
    DKT,
    PUBLIC_ADMINISTRATION
}
