/*
 * A listener event that tells a HelpLabelBinder the surface size changed; the width and height are
 * not passed on.
 */
package app.dispatch;

import util.ListenerSet;

public final class MethodCallback implements ListenerSet.Event {

    public MethodCallback(HelpLabelBinder.EventInfo eventInfo, int width, int height) {
    }

    @Override
    public final void invoke(Object obj) {
        ((HelpLabelBinder) obj).onSurfaceSizeChanged();
    }
}
