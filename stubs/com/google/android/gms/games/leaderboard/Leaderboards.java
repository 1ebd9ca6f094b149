// Stand-in, not the real Play Games: keeps the last score per board.
package com.google.android.gms.games.leaderboard;
import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;
/**
 * Play Games keeps the best score; here each submitScore overwrites the last, even a lower one.
 */
public class Leaderboards {
    private final Map<String, Long> scores = new HashMap<String, Long>();
    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        check(client);
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", leaderboardId);
    }
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        check(client);
        scores.put(leaderboardId, score);
    }
    public long getScore(String leaderboardId) {
        Long s = scores.get(leaderboardId);
        return s == null ? 0 : s;
    }
    private static void check(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
