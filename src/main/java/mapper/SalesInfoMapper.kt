/*
 * Copies a SalesInfoResponse field by field into a SalesInfo.
 */
package mapper

import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesPosition
import response.SalesInfoResponse

/**
 * Turns the server's sales offer into the app's, placed at the given position.
 */
object SalesInfoMapper {
    /**
     * Only salesPosition comes from the caller rather than the response, so the same server offer
     * can be placed at different positions.
     */
    fun toSalesInfo(response: SalesInfoResponse, position: SalesPosition) = SalesInfo(
        userHasTrial = response.userHasTrial,
        trialText = response.trialText,
        title = response.title,
        description = response.description,
        imageUrl = response.imageUrl,
        ctaTitle = response.ctaTitle,
        notificationId = response.notificationId,
        salesPosition = position,
    )
}
