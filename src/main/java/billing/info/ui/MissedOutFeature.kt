/*
 * Maps each missed-out feature to the string resource used as its title.
 */
package billing.info.ui

import androidx.annotation.StringRes
import com.application.xeropan.R

enum class MissedOutFeature(@StringRes val titleRes: Int) {
    CERTIFICATES(R.string.missed_out_features_title_certificates),
    LEADERBOARD(R.string.missed_out_features_title_leaderboard),
}
