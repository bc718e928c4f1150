/*
 * Gson model of a redeemed promotion code, with its mapping to the domain result.
 */
package billing

import app.user.repository.mapToDomain
import app.user.repository.mapToEntity
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.Coupon
import com.google.gson.annotations.SerializedName
import model.UserResponse

/**
 * The server's answer to a redeemed promotion code.
 */
data class PromotionCodeResponse(
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("user")
    val user: UserResponse?,
)

/**
 * The user goes through the row mapping first, the same path stored users take; a null user gives
 * a result with no user.
 */
fun PromotionCodeResponse.toPromotionCodeResult() = PromotionCodeResult(coupon, user?.mapToEntity()?.mapToDomain())
