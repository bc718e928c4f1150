/*
 * Fragment-result callback that forwards the code stored under PROMOTION_CODE, ignoring results
 * that lack it.
 */
package app.promotion

import android.os.Bundle

class PromotionCodeResultListener(
    private val onResult: (promotionCode: String) -> Unit,
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getString("PROMOTION_CODE")?.let {
            onResult(it)
        }
    }
}
