/*
 * Login method kinds; loginMethods orders them by language for display.
 */
package login

/**
 * The login methods the login-method sheet and the settings offer as buttons.
 */
enum class LoginProvider {
    FACEBOOK,
    GOOGLE,
    DKT,
    EMAIL,
}
