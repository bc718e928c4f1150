/*
 * Connects the settings screen to its view model: run collects the view model's actions, and
 * ActionCollector turns each one into an activity step such as finishing, starting a social login,
 * opening the institutional DKT login or restarting the app. run suspends for as long as that
 * collection lasts.
 */
package app.auth2

import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import com.belriria.student.feature.institutional_user.InstitutionalUserActivityMode
import com.belriria.student.feature.institutional_user.institutional_login.DktLoginRequirement
import com.belriria.student.model.user.AuthenticationProvider
import kotlinx.coroutines.flow.FlowCollector
import mm.restartApplication
import navigation.NavigationHelper

class SubscribeToActionsCoroutine(private val activity: SettingsActivity) {
    suspend fun run() {
        val actionCollector = ActionCollector(activity)
        activity.viewModel.actions.collect(actionCollector)
    }

    class ActionCollector(private val activity: SettingsActivity) : FlowCollector<SettingsAction> {

        override suspend fun emit(value: SettingsAction) {
            // The when covers every SettingsAction subtype, so adding one to the sealed class
            // stops this from compiling until it is handled.
            when (value) {
                SettingsAction.Close -> {
                    activity.finish()
                }
                SettingsAction.LoginWithFacebook -> {
                    // The provider is chosen on the view model before the sign-up screen is shown,
                    // so sign-up sees it.
                    activity.viewModel.selectAuthProvider(AuthenticationProvider.FACEBOOK)
                    activity.viewModel.startLogin()
                }
                SettingsAction.LoginWithGoogle -> {
                    // Same order as for Facebook: the provider is set before startLogin.
                    activity.viewModel.selectAuthProvider(AuthenticationProvider.GOOGLE)
                    activity.viewModel.startLogin()
                }
                is SettingsAction.NavigateToDktLogin -> {
                    // The isPro flag read by the view model at click time is forwarded into the
                    // B2C-to-DKT mode with NEED_TO_LOGIN.
                    NavigationHelper.startInstitutionalUser(
                            activity,
                            null,
                            InstitutionalUserActivityMode.B2cToDktLogin(
                                    DktLoginRequirement.NEED_TO_LOGIN,
                                    value.isPro,
                            )
                    )
                }
                SettingsAction.RestartApplication -> {
                    activity.restartApplication()
                }
            }
        }
    }
}
