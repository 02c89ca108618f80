// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which no registry
// serves in a form that Debian's aapt v1 builds. Only the members the app calls; there is no
// Facebook here, so a login always ends in FacebookCallback.onError.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false: handles no result.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
