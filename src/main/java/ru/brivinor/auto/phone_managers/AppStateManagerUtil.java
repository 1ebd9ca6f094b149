/*
 * Submits the player's coin balance, read from the preferences store, as a score to a Google Play
 * Games leaderboard. init must run first to store the client and an application context in static
 * fields. Until then, or while the client is not connected, the update call does nothing.
 */
package ru.brivinor.auto.phone_managers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import ru.brivinor.auto.R;

/**
 * Передаёт баланс монет игрока в таблицу рекордов Google Play Games
 */
public abstract class AppStateManagerUtil {

    private static GoogleApiClient sApiClient;
    private static Context sContext;

    public static void init(GoogleApiClient apiClient, Activity activity) {
        sApiClient = apiClient;
        // The application context is kept instead of the activity, so the static field does not
        // hold on to the screen.
        sContext = activity.getApplicationContext();
    }

    /**
     * Отправляет баланс, только пока клиент подключён
     */
    public static void updateOnlineProgressAppState() {
        if (sApiClient != null && sApiClient.isConnected()) {
            Games.Leaderboards.submitScore(sApiClient, sContext.getString(R.string.leaderboard_key),
                    SharedPreferencesManager.getCoins(sContext));
        }
    }
}
