// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which no registry
// serves in a form that Debian's aapt v1 builds. Only the members the app calls; there is no
// Facebook here, so a login always ends in FacebookCallback.onError.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Fails within this call; the SDK shows a login screen.
        if (callback != null) {
            callback.onError(new FacebookException("Facebook login is not available"));
        }
    }
}
