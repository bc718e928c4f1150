/*
 * These events form a sealed set that the fragment's observer matches exhaustively, so a new case
 * needs a branch there. The object cases carry no data and only lead to a navigator call or to
 * finishing the activity. The data cases carry the step, isPro and the optional DKT requirement,
 * FAQ type or token. The observer copies these into the next screen's InstitutionalLoginArgs.
 */
package com.belriria.student.feature.institutional_user.institutional_login

/**
 * One-shot events the institutional login view model sends to its fragment: navigation to the
 * next dialog, the DKT login, the cancel-subscription FAQ, or closing the flow. The navigation
 * events carry what the next step's updateState needs.
 */
sealed class InstitutionalLoginEvent {
    /**
     * The observer first selects the DKT provider on the navigator and only then starts the login,
     * in that order.
     */
    data object NeedToLogin : InstitutionalLoginEvent()

    /**
     * The DKT login is done: the screen's state is read again.
     */
    data object LoggedInAlready : InstitutionalLoginEvent()

    /**
     * The observer treats this like CloseInstitutionalLogin and
     * PublicAdministrationAuthErrorSecondary: all three finish the hosting activity.
     */
    data object B2cToDktLoginSecondary : InstitutionalLoginEvent()

    data object CloseInstitutionalLogin : InstitutionalLoginEvent()

    /**
     * The flow ends by calling the navigator's onLoginSuccess with true instead of moving to
     * another step.
     */
    data object PublicAdministrationAuthSuccess : InstitutionalLoginEvent()

    data object PublicAdministrationAuthErrorSecondary : InstitutionalLoginEvent()

    /**
     * This leads to the CancelSubscription step; the nullable requirement and FAQ type are put
     * into that step's arguments unchanged.
     */
    data class LoginSuccess(
        val isPro: Boolean,
        val dktLoginRequirement: DktLoginRequirement?,
        val cancelSubscriptionFaqType: CancelSubscriptionFaqType?
    ) : InstitutionalLoginEvent()

    /**
     * The flow goes on with the step [navigationEvent].
     */
    data class Navigate(
        val navigationEvent: InstitutionalLoginStep,
        val isPro: Boolean,
        val dktLoginRequirement: DktLoginRequirement? = null,
    ) : InstitutionalLoginEvent()

    /**
     * Opens the FAQ page of the given type (its url is a string resource).
     */
    data class CancelSubscriptionFaq(
        val cancelSubscriptionFaqType: CancelSubscriptionFaqType
    ) : InstitutionalLoginEvent()

    /**
     * The observer opens the same FAQ for this event as for CancelSubscriptionFaq, so the two
     * differ only in where the view model sends them.
     */
    data class CancelSubscriptionFaqSecondary(
        val cancelSubscriptionFaqType: CancelSubscriptionFaqType
    ) : InstitutionalLoginEvent()

    /**
     * The FAQ was closed: the flow goes on with the given step.
     */
    data class CancelSubscriptionFaqClosed(
        val step: InstitutionalLoginStep,
        val isPro: Boolean,
        val dktLoginRequirement: DktLoginRequirement,
        val cancelSubscriptionFaqType: CancelSubscriptionFaqType
    ) : InstitutionalLoginEvent()

    /**
     * The flow goes on with [step], with what its updateState takes.
     */
    data class Update(
        val step: InstitutionalLoginStep,
        val dktLoginRequirement: DktLoginRequirement? = null,
        val isPro: Boolean,
        val faqType: CancelSubscriptionFaqType? = null,
        val publicAdministrationAuthToken: String? = null,
    ) : InstitutionalLoginEvent()
}
