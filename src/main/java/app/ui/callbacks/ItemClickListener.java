/*
 * Click listener that reports the position captured at construction on every click, whichever View
 * is clicked.
 */
package app.ui.callbacks;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  public final ItemClickCallback callback;
  public final int position;

  public ItemClickListener(ItemClickCallback callback, int position) {
    super();
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The clicked view is not used; only the stored position reaches the callback.
    this.callback.onItemClick(this.position);
  }

  public static interface ItemClickCallback {
    public void onItemClick(int position);
  }
}
