/*
 * One-off terms screen events: open a given URL or continue onward.
 */
package app.onboarding.terms

sealed class TermsAndConditionsAction {
    data class NavigateToWebView(val url: String): TermsAndConditionsAction()
    data object Continue: TermsAndConditionsAction()
}
