/*
 * The setters only store values that nothing reads, unlike AppsFlyer's SDK, where setDebugLog
 * turns on logging.
 */
package com.appsflyer;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer attribution SDK, a service that is not rebuilt here. The real SDK
 * cannot start under Robolectric: the JVM rejects its classes for optional modules that no
 * registry serves. This keeps the calls the app makes and sends nothing anywhere.
 */
public final class AppsFlyerLib {
  private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

  private String devKey;

  private boolean debugLog;

  private int minTimeBetweenSessions;

  private AppsFlyerLib() {
  }

  public static AppsFlyerLib getInstance() {
    return INSTANCE;
  }

  public void setMinTimeBetweenSessions(int seconds) {
    minTimeBetweenSessions = seconds;
  }

  public void setDebugLog(boolean shouldEnable) {
    debugLog = shouldEnable;
  }

  /** Keeps the key; the stand-in has no conversion data to report to the listener. */
  public AppsFlyerLib init(String key, Object conversionDataListener, Context context) {
    devKey = key;
    return this;
  }
}
