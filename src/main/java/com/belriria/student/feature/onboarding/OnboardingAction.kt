/*
 * The onboarding view model emits these destinations, and OnboardingActivity.perform turns each
 * into navigation, a new activity or a permission request.
 */
package com.belriria.student.feature.onboarding

import com.belriria.student.feature.deeplink.model.DeeplinkAction
import com.belriria.student.feature.onboarding.terms_and_conditions.TermsAndConditionsType

/**
 * Where the onboarding screen goes next.
 */
sealed class OnboardingAction {
    /** The onboarding items, from the first one. */
    data object Default : OnboardingAction()

    /** The user has finished onboarding: the dashboard. */
    data object Finished : OnboardingAction()

    /** A PRO coupon was redeemed: the pro welcome. */
    data object ProCoupon : OnboardingAction()

    /** A discount coupon was redeemed: the discount success screen. */
    data object DiscountCoupon : OnboardingAction()

    /** Asks for the notification permission. */
    data object RequestPermission : OnboardingAction()

    /**
     * This opens the terms screen, passing type under the "type" key of its arguments bundle.
     */
    data class OpenTerms(val type: TermsAndConditionsType) : OnboardingAction()

    /** The DKT login replaces the current profile; the redirect continues afterwards. */
    data class DktProfileChange(val dktRedirectAction: DeeplinkAction.DktRedirect?) : OnboardingAction()
}
