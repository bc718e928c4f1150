/*
 * Close and Back carry nothing, while ShowInfo and OpenStore carry the info type or store id they
 * need.
 */
package app.settings.proDetails

import com.belriria.student.feature.billing.info.InfoType

/**
 * One-shot actions the pro details screen carries out for its view model.
 */
sealed class ProDetailsAction {
    data object Close : ProDetailsAction()
    data object Back : ProDetailsAction()
    data class ShowInfo(val infoType: InfoType) : ProDetailsAction()
    data class OpenStore(val storeId: String) : ProDetailsAction()
}
