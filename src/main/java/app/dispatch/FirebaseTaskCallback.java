/*
 * Holds three untyped objects that four callback interfaces share: a cursor function, a scroll
 * listener, a listener event and a task continuation. Each entry point casts the fields to the
 * types its target method expects, so one instance works only in the role its constructor
 * arguments were chosen for. Arguments that do not fit that role fail with ClassCastException on
 * the first call.
 */
package app.dispatch;

import android.animation.ArgbEvaluator;
import android.database.Cursor;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belriria.student.feature.billing.sales.SalesFragment;

import metrics.ClientMetrics;
import persistence.EventStore;
import util.ListenerSet;

import java.util.Map;

public final class FirebaseTaskCallback implements ListenerSet.Event, EventStore.Function, SuccessContinuation, NestedScrollView.OnScrollChangeListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public FirebaseTaskCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object apply(Object obj) {
        return EventStore.collectMetrics((EventStore) this.first, (Map) this.second, (ClientMetrics.Builder) this.third, (Cursor) obj);
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int actualOldScrollX, int actualOldScrollY) {
        // Only scrollY reaches the fragment; the horizontal and previous offsets are dropped.
        SalesFragment.onContentScrolled((NestedScrollView) this.first, (ArgbEvaluator) this.second, (SalesFragment) this.third, v, scrollY);
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onTimelineChanged();
    }

    @Override
    public final Task then(Object obj) {
        return FirebaseMessaging.b((FirebaseMessaging) this.first, (String) this.second, (com.google.firebase.messaging.y_2.a_2) this.third, (String) obj);
    }
}
