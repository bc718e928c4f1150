/*
 * Sealed, so a when expression over a SalesAction must list all five cases or use else; only
 * OpenUrl and ShowInfo carry data.
 */
package billing.sales.impl

import com.belriria.student.feature.billing.info.InfoType

/**
 * One-shot actions the sales screen carries out for its view model.
 */
sealed class SalesAction {
    data class OpenUrl(val url: String) : SalesAction()
    data object Close : SalesAction()
    data object StartTrial : SalesAction()
    data object Purchase : SalesAction()
    data class ShowInfo(val infoType: InfoType) : SalesAction()
}
