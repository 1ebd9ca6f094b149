// Stand-in, not the real Facebook SDK: a token and the current one.
package com.facebook;
public class AccessToken {
    private static AccessToken current;
    private final String token;
    public AccessToken(String token) { this.token = token; }
    public static AccessToken getCurrentAccessToken() { return current; }
    public static void setCurrentAccessToken(AccessToken t) { current = t; }
}
