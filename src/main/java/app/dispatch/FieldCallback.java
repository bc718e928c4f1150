/*
 * A listener event that tells a HelpLabelBinder the first frame was rendered; the stored value is
 * not passed to it.
 */
package app.dispatch;

import util.ListenerSet;

public final class FieldCallback implements ListenerSet.Event {
    public final Object value;

    public FieldCallback(HelpLabelBinder.EventInfo eventInfo, Object value, long time) {
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onRenderedFirstFrame();
    }
}
