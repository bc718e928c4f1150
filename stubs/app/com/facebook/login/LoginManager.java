/*
 * Unlike the SDK, a successful login here never sets AccessToken's current token or fetches a
 * profile; it only hands the token it builds to the registered callback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Facebook SDK's LoginManager: Facebook login is a service that is not rebuilt
 * here. The real class needs an SDK initialised with an app id and client token registered at
 * Facebook, and Facebook's own login screen; this one keeps only the calls the app makes (the rest
 * of the served Facebook SDK is used as it is).
 *
 * Logging in starts an activity for result with the SDK's login request code (0xface, which
 * FacebookSdk.isFacebookRequestCode accepts) and nothing else. The result handed back hands the app
 * its sign-in result through the callback manager: RESULT_OK with the user's Facebook access token
 * in EXTRA_ACCESS_TOKEN (and optionally the user id in EXTRA_USER_ID) reaches the callback as a
 * LoginResult with the requested permissions granted; RESULT_CANCELED as onCancel; a result
 * without a token as onError.
 */
public final class LoginManager {

    /** The action of the login intent this stand-in starts. */
    public static final String ACTION_LOGIN = "com.facebook.login.standin.LOGIN";

    /** The requested permissions, on the login intent. */
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.standin.PERMISSIONS";

    /** The user's Facebook access token, on the result intent. */
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.standin.ACCESS_TOKEN";

    /** The user's Facebook id, on the result intent; optional. */
    public static final String EXTRA_USER_ID = "com.facebook.login.standin.USER_ID";

    /** The SDK's default request code offset, where its login request code lies. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final String APPLICATION_ID = "standin-facebook-app";

    private static final LoginManager INSTANCE = new LoginManager();

    private final Set<String> requestedPermissions = new LinkedHashSet<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Results arriving at the callback manager under the login request code reach callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                LOGIN_REQUEST_CODE, (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    /**
     * This stub has no permission check, while the SDK throws a FacebookException when a publish
     * permission is passed here.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        requestedPermissions.clear();
        requestedPermissions.addAll(permissions);
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null || token.isEmpty()) {
            callback.onError(new FacebookException("Facebook login returned no access token"));
            return true;
        }
        String userId = data.getStringExtra(EXTRA_USER_ID);
        List<String> permissions = new ArrayList<>(requestedPermissions);
        AccessToken accessToken = new AccessToken(
                token,
                APPLICATION_ID,
                userId == null || userId.isEmpty() ? "standin-user" : userId,
                permissions,
                Collections.emptyList(),
                Collections.emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null,
                null,
                null);
        // Every requested permission is granted and none is declined, while the SDK takes both
        // sets from Facebook's answer.
        callback.onSuccess(new LoginResult(accessToken, new LinkedHashSet<>(permissions), Collections.emptySet()));
        return true;
    }
}
