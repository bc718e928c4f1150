package app.settings.items

import login.LoginMethodItem

/**
 * The login-methods block of the settings list: one entry per provider the user can link.
 */
data class LoginMethodsItem(val loginMethods: List<LoginMethodItem>) : MenuItem2
