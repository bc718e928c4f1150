/*
 * Holds the banner's two text views and one bindable Notification2. The notification goes in
 * through the abstract setter, and the getter returns the protected field as it was stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import notification2.Notification2;

/**
 * Binding of dropdown_notification_hud: the title and subtitle of a notification shown at the top
 * of a screen, hidden while there is none.
 */
public abstract class DropdownNotificationHudBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationSubtitle;

  @Bindable
  protected Notification2 mNotification;

  protected DropdownNotificationHudBinding(Object component, View root, TextView notificationTitle,
      TextView notificationSubtitle) {
    // A count of 0 gives the base class no observed local fields to track.
    super(component, root, 0);
    this.notificationTitle = notificationTitle;
    this.notificationSubtitle = notificationSubtitle;
  }

  public abstract void setNotification(@Nullable Notification2 notification);


  /**
   * Null until a subclass stores a notification, so callers must check before they read from it.
   */
  @Nullable

  public Notification2 getNotification() {

    return mNotification;

  }
}
