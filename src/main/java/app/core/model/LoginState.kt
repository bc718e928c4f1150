/*
 * Models the state of a Facebook login: Idle and Cancel carry null data, while Success carries a
 * nullable LoginResult and Failure a nullable FacebookException.
 */
package app.core.model

import com.facebook.FacebookException
import com.facebook.login.LoginResult

sealed class LoginState<out T>(val data: T?) {

    data object Idle : LoginState<Idle>(null)

    class Success(data: LoginResult?) : LoginState<LoginResult?>(data)

    class Failure(data: FacebookException?) : LoginState<FacebookException?>(data)

    data object Cancel : LoginState<Cancel>(null)

}
