/*
 * A listener event that tells a HelpLabelBinder of a position discontinuity; the three held
 * objects stay public fields and are not passed to the listener.
 */
package app.dispatch;

import util.ListenerSet;

public final class TripleHolderCallback implements ListenerSet.Event {
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleHolderCallback(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onPositionDiscontinuity();
    }
}
