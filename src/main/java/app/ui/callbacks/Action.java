/*
 * Adapts a Java listener to Kotlin's () -> Unit so binding callbacks can be passed where a Kotlin
 * function is expected.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A binding's no-argument callback as a Kotlin function: invoking it calls the binding's
 * onCallbackAction. The source id only tells the callbacks of one binding apart.
 */
public final class Action implements Function0<Unit> {
  public final Listener listener;
  /**
   * invoke never reads it; every id calls the listener the same way.
   */
  public final int sourceId;

  public Action(Listener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public Unit invoke() {
    listener.onCallbackAction();
    return Unit.INSTANCE;
  }

  public interface Listener {
    void onCallbackAction();
  }
}
