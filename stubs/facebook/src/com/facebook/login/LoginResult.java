// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which no registry
// serves in a form that Debian's aapt v1 builds. Only the members the app calls; there is no
// Facebook here, so a login always ends in FacebookCallback.onError.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
