/*
 * Context, scope and extras are ignored: the account name alone shapes the token, while the Play
 * services token depends on the scope asked for.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' GoogleAuthUtil: Google sign-in is a service that is not
 * rebuilt here, and the real getToken asks the Play services token service on the device, which
 * does not exist under Robolectric. It keeps the one call the app makes (the rest of the served
 * Google sign-in SDK is used as it is) and hands the app an access token for the signed-in
 * account: "google-token-" followed by the part of the account name before the "@", the token the
 * stand-in backend (stubs/server) stores for its Google users.
 */
public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope, Bundle extras)
            throws GoogleAuthException {
        if (account == null || account.name == null || account.name.isEmpty()) {
            throw new GoogleAuthException("No Google account to fetch a token for");
        }
        int at = account.name.indexOf('@');
        return "google-token-" + (at < 0 ? account.name : account.name.substring(0, at));
    }
}
