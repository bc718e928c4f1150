/*
 * Lets a fragment receive the result sent back by the promotion code screen.
 */
package promotion

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.promotion.PromotionCodeResultListener

/**
 * Hands the code the promotion code screen sends back to [onResult].
 */
fun Fragment.setPromotionCodeResultListener(onResult: (String) -> Unit) {
    // The request key must match the one the promotion code screen sets its result under.
    setFragmentResultListener("PROMOTION_CODE_REQUEST_KEY", PromotionCodeResultListener(onResult))
}
