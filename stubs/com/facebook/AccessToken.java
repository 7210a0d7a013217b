// Stand-in for Facebook sign-in: the token of the signed-in user, with that user's profile as the
// Graph API knows it. No user is signed in until a run's own call signs one in.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private static AccessToken current;

    final JSONObject user;

    public AccessToken(JSONObject user) {
        this.user = user;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only stores the token, while the SDK also caches it and notifies token listeners.
     */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
