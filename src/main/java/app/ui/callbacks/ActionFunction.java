/*
 * Adapts an Action to Kotlin's Function0: invoke runs execute and returns null as its result.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class ActionFunction implements Function0 {
  public final Action callback;

  /**
   * The int argument is not stored or read.
   */
  public ActionFunction(Action callback, int ignored) {
    super();
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    callback.execute();
    return null;
  }

  public static interface Action {
    public void execute();
  }
}
