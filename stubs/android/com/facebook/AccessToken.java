// Stand-in for the Facebook SDK's access token (a sign-in service). No login makes one here: only
// a test's own call to setCurrentAccessToken sets it, and the trackers are told of the change.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        AccessTokenTracker.notifyAll(old, token);
    }
}
