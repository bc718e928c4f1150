package login

/**
 * One login method shown as a button: its provider and whether it can still be chosen (false when
 * the account is already linked to it).
 */
data class LoginMethodItem(
    val provider: LoginProvider,
    val enabled: Boolean,
)
