/*
 * Holds the InfoType set by the screen and turns button, cancel and link events into InfoAction or
 * error events, each sent from a coroutine in viewModelScope. Only RestorePurchaseSuccess produces
 * a result for the caller; other types close the screen or do nothing.
 */
package billing.info.ui

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.crashlytics.Crashlytics
import app.user.repository.UserRepository
import action.ActionChannelFactory
import errorhandling.BaseViewModel
import errorhandling.ErrorAction
import com.belriria.student.feature.billing.info.InfoType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class InfoViewModelImpl(
    crashlytics: Crashlytics,
    userRepository: UserRepository

) : BaseViewModel(crashlytics, userRepository), InfoViewModel {

    private val _model: MutableStateFlow<InfoType?> = MutableStateFlow(null)
    override val model: StateFlow<InfoType?> = _model.asStateFlow()

    val actions = ActionChannelFactory.create<InfoAction>(this)
    override val actionEvents get() = actions

    override fun onButtonClicked() {
        viewModelScope.launch {
            // first() returns the current StateFlow value at once; it is still null if setInfoType
            // was never called, and null falls through to Close.
            when (val infoType = model.first()) {
                is InfoType.RestorePurchaseSuccess -> {
                    actions.send(InfoAction.SendResultAndDismiss(infoType))
                }
                else -> actions.send(InfoAction.Close)
            }
        }
    }

    override fun setInfoType(argument: InfoType) {
        _model.value = argument
    }

    override fun onCancel() {
        viewModelScope.launch {
            // Cancelling reports the result without navigating, so the caller still learns of a
            // restored purchase.
            when (val infoType = model.first()) {
                is InfoType.RestorePurchaseSuccess -> {
                    actions.send(InfoAction.SendResult(infoType))
                }
                else -> {}
            }
        }
    }

    override fun onLinkClicked(url: String) {
        viewModelScope.launch {
            // A link that matches the email pattern shows an error dialog instead of opening a web
            // view.
            if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) {
                errors.send(ErrorAction.ShowErrorDialog())
            } else {
                actions.send(InfoAction.NavigateToWebView(url))
            }
        }
    }
}
