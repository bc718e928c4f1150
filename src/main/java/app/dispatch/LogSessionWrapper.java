/*
 * Wraps an optional platform LogSessionId: a wrapper made with the no-argument constructor holds
 * none, and one made with an id keeps it in a nested holder.
 */
package app.dispatch;

import android.media.metrics.LogSessionId;

import util.Util;

public final class LogSessionWrapper {
  private final LogSessionIdApi31 logSessionIdApi31;

  static {
    // Below API 31 a throwaway empty wrapper is built; otherwise reading the non-constant
    // INIT_STATE makes the JVM initialize LogSessionIdApi31, which reads
    // LogSessionId.LOG_SESSION_ID_NONE.
    if (Util.SDK_INT < 31) {
      new LogSessionWrapper();
    } else {
      int apiState = LogSessionIdApi31.INIT_STATE;
    }
  }

  public LogSessionWrapper() {
    androidx.appcompat.widget.n_2.z(Util.SDK_INT < 31);
    this.logSessionIdApi31 = null;
  }

  public final LogSessionId getLogSessionId() {
    LogSessionIdApi31 logSessionIdApi31 = this.logSessionIdApi31;
    // getClass throws NullPointerException for a wrapper made by the no-argument constructor, so
    // call this only on wrappers built with an id.
    logSessionIdApi31.getClass();
    return logSessionIdApi31.logSessionId;
  }

  public LogSessionWrapper(LogSessionId logSessionId) {
    this(new LogSessionIdApi31(logSessionId));
  }

  public LogSessionWrapper(LogSessionIdApi31 logSessionIdApi31) {
    this.logSessionIdApi31 = logSessionIdApi31;
  }

  public static final class LogSessionIdApi31 {
    public static final int INIT_STATE;
    public final LogSessionId logSessionId;

    static {
      INIT_STATE = 0;
      LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public LogSessionIdApi31(LogSessionId logSessionId) {
      this.logSessionId = logSessionId;
    }
  }
}
