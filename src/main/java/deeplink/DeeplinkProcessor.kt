/*
 * process belongs to the activity's first start, and reprocess to each later intent on the same
 * activity. Both turn Branch's parameters-and-error pair into a single nullable result before
 * calling onProcessed.
 */
package deeplink

import android.app.Activity
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Reads the deep link the app was opened with through Branch. Branch resolves the link into its
 * data, a JSON payload, and [onProcessed] receives it; it receives null when Branch could not
 * resolve the link, so a failed lookup reads as a start without a link.
 */
class DeeplinkProcessor {

    /**
     * Starts the Branch session for the intent [activity] was launched with.
     */
    fun process(activity: Activity, onProcessed: (JSONObject?) -> Unit) {
        // The result comes only through the callback; a launch intent without data passes null to
        // withData.
        Branch.sessionBuilder(activity)
            .withCallback { referringParams, error -> onProcessed(if (error == null) referringParams else null) }
            .withData(activity.intent?.data)
            .init()
    }

    /**
     * Reads a link that reached the running activity (onNewIntent): Branch starts a new session
     * only for an intent marked to force one.
     */
    fun reprocess(activity: Activity, onProcessed: (JSONObject?) -> Unit) {
        // The flag must be on the intent before reInit runs; nothing here removes it afterwards.
        activity.intent.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(activity)
            .withCallback { referringParams, error -> onProcessed(if (error == null) referringParams else null) }
            .reInit()
    }
}
