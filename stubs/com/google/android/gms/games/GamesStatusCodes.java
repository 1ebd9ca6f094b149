// Stand-in, not the real Play Games: status codes.
package com.google.android.gms.games;
public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;
}
