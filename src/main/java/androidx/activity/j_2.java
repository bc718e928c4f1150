/*
 * Runnable that reports a failed IntentSender launch to the registry's b. The exception travels in
 * an Intent with the intent-sender-request action.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

public final class j_2 implements Runnable {
    public final k_2$a e;

    public final int c;

    public final IntentSender.SendIntentException d;

    public j_2(k_2$a registry, int requestCode, IntentSender.SendIntentException sendIntentException) {
        this.e = registry;
        this.c = requestCode;
        this.d = sendIntentException;
    }

    @Override
    public final void run() {
        // Result code 0 equals Activity.RESULT_CANCELED, and the exception is attached as a
        // Serializable extra.
        this.e.b(this.c, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", this.d));
    }
}
