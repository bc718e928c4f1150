/*
 * Runs one of eighteen actions on a single stored target, chosen by the integer c fixed at
 * construction, so one Runnable class can be posted for many unrelated callbacks. run casts d to
 * the type its branch expects and calls into that type, so the pairing of c with the target's type
 * must match. Values 0 to 16 each select a branch, and every other value falls to the default
 * branch.
 */
package androidx.activity;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.k0_2;

import com.airbnb.lottie.c0_2;
import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFd1fSDK;
import com.appsflyer.internal.AFg1mSDK;
import com.google.android.material.search.SearchView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Runnable {
    /**
     * Branch selector; it is final, so an instance always runs the same action.
     */
    public final int c;

    /**
     * Target passed to the selected branch; a target of the wrong type only fails with
     * ClassCastException when run executes, not at construction.
     */
    public final Object d;

    /**
     * Arguments come as (target, selector), the reverse of the field order.
     */
    public d_2(Object target, int c) {
        this.c = c;
        this.d = target;
    }

    // Runs the action selected by c on the object held in d.
    @Override
    public final void run() {
        // Any c outside 0 to 16, negatives included, reaches the default branch, not only 17.
        switch (this.c) {
            case 0:
                ((k_2) this.d).invalidateMenu();
                return;
            case 1:
                m_2.a((m_2) this.d);
                return;
            case 2:
                ((Toolbar) this.d).q();
                return;
            case 3:
                k0_2.a((k0_2) this.d);
                return;
            case 4:
                androidx.media3.exoplayer.source.m_2 source = (androidx.media3.exoplayer.source.m_2) this.d;
                // The static value read here is discarded; only L() acts on source.
                int ignored = androidx.media3.exoplayer.source.m_2.c;
                source.L();
                return;
            case 5:
                n2.i_2.a((n2.i_2) this.d);
                return;
            case 6:
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.d);
                return;
            case 7:
                c0_2 drawable = (c0_2) this.d;
                int ignoredValue = c0_2.e;
                Drawable.Callback callback = drawable.getCallback();
                // With no callback attached the drawable is not invalidated and the branch just
                // returns.
                if (callback != null) {
                    callback.invalidateDrawable(drawable);
                    return;
                }
                return;
            case 8:
                AFLogger.b((Function1) this.d);
                return;
            case 9:
                AFLogger.a((AFg1mSDK[]) this.d);
                return;
            case 10:
                AFd1fSDK.d((AFd1fSDK) this.d);
                return;
            case 11:
                ((SearchView) this.d).k();
                return;
            case 12:
                ((TextInputLayout) this.d).c.requestLayout();
                return;
            case 13:
                ((com.google.android.material.timepicker.f_2) this.d).w();
                return;
            case 14:
                FirebaseMessaging.c((FirebaseMessaging) this.d);
                return;
            case 15:
                com.google.firebase.messaging.k0_2.a_2 task = (com.google.firebase.messaging.k0_2.a_2) this.d;
                // Builds a warning such as "Service took too long to process intent: <action>
                // finishing."; a null action is appended as "null". task.b() runs only after the
                // warning is logged.
                StringBuilder message = new StringBuilder("Service took too long to process intent: ");
                message.append(task.a.getAction());
                message.append(" finishing.");
                Log.w("FirebaseMessaging", message.toString());
                task.b();
                return;
            case 16:
                ve.j_2.e((ve.j_2) this.d);
                return;
            default:
                ImageDescriptorFragment.addLayoutListener((ImageDescriptorFragment) this.d);
                return;
        }
    }
}
