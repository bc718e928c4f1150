/*
 * Turns a view's click into a single callback that takes an int.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding: hands the click on to the binding with the source id it was made
 * with, so one binding method serves every clickable view of the layout.
 */
public final class OnClickListener implements View.OnClickListener {
  public final Listener listener;
  public final int sourceId;

  public OnClickListener(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View view) {
    // The clicked view is dropped; the listener tells views apart only by the sourceId fixed at
    // construction.
    listener.onCallbackClick(sourceId);
  }

  public interface Listener {
    void onCallbackClick(int sourceId);
  }
}
