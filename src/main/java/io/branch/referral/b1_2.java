/*
 * Holds a tracking-disabled flag taken from PrefHelper's e for the bnc_tracking_state key, at
 * construction and on each b call; a returns the last value.
 */
package io.branch.referral;

import android.content.Context;

public final class b1_2 {

    private boolean trackingDisabled = true;

    public b1_2(Context context) {
        b(context);
    }

    public final boolean a() {
        return trackingDisabled;
    }

    // Reloads the stored tracking state from the preferences.
    public final void b(Context context) {
        PrefHelper prefHelper = PrefHelper.j(context);
        trackingDisabled = prefHelper.e("bnc_tracking_state");
    }
}
