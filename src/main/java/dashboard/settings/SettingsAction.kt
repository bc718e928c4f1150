/*
 * The view model emits one case per request, and the fragment handles it in a when. Because the
 * class is sealed, a when used as an expression must cover every case, so adding a case shows up
 * in each handler that lacks it.
 */
package dashboard.settings

import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * One-shot commands from the settings list view model to its fragment. The settings activity has
 * its own app.auth2.SettingsAction for logins and closing.
 */
sealed class SettingsAction {
    /**
     * As data objects, the cases without arguments have one instance each and a readable toString,
     * so equal commands compare equal.
     */
    data object Close : SettingsAction()
    data object OpenTheme : SettingsAction()
    data object JoinClassroom : SettingsAction()

    /**
     * Only offered on the stage flavor.
     */
    data object OpenDebugUi : SettingsAction()
    data object OpenPromotionCode : SettingsAction()
    data object OpenProDetails : SettingsAction()

    /**
     * Asks for confirmation: logout, profile deletion or cache clearing.
     */
    data class ShowDialog(val choiceType: ChoiceType) : SettingsAction()
    data object OpenRateUs : SettingsAction()
    data object OpenFacebook : SettingsAction()
    data class OpenUrl(val url: String) : SettingsAction()

    /**
     * Before Android 13 the copied user id is confirmed with a toast; newer versions show their own.
     */
    data object ShowCopiedToast : SettingsAction()
    data object ProPromotionApplied : SettingsAction()
    data object DiscountPromotionApplied : SettingsAction()
}
