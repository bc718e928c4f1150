// Stand-in for the listener type of Huawei's install-referrer SDK (not served by any registry here).
// Branch's SDK names it in a class it always links, and the JVM, unlike Android's runtime, refuses to
// link that class without it; Branch asks for Huawei's referrer only when the SDK's client class is
// present, which it is not, so nothing implements or calls this.
package com.huawei.hms.ads.installreferrer.api;

/**
 * Empty, unlike the SDK's listener, which declares callbacks.
 */
public interface InstallReferrerStateListener {
}
