// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which no registry
// serves in a form that Debian's aapt v1 builds. Only the members the app calls; there is no
// Facebook here, so a login always ends in FacebookCallback.onError.
package com.facebook;

public final class AccessToken {

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
