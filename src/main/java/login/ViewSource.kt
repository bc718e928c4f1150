/*
 * Origin screen of a login result, passed back with that result.
 */
package login

/**
 * The screen an activity result of a login comes back to. The DKT login uses it to decide which
 * profile-change dialog follows a login into another user.
 */
enum class ViewSource {
    ONBOARDING,
    B2C_TO_DKT_LOGIN,
    SHOP,
    SETTINGS,
}
