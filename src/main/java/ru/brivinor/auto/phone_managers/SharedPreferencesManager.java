/*
 * Reads and writes the player's settings and progress in one private preferences file: the ads-off
 * flag, the offline question position, the coin balance and the day the daily bonus was last
 * given. Each getter returns a default when its key is absent. Each save uses apply, which commits
 * in memory at once and writes to disk asynchronously.
 */
package ru.brivinor.auto.phone_managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Хранилище настроек и прогресса игрока в одном файле настроек
 */
public abstract class SharedPreferencesManager {

    private static final String PREFERENCES_NAME = "auto_quiz";
    private static final String KEY_ADS = "ads_off";
    private static final String KEY_WATCHED_POSITION = "watched_position";
    private static final String KEY_COINS = "coins";
    private static final String KEY_BONUS_DAY = "bonus_day";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return true, если реклама отключена покупкой
     */
    public static boolean getADSState(Context context) {
        // Defaults to false, so ads are on until saveADSStatus stores true.
        return getPreferences(context).getBoolean(KEY_ADS, false);
    }

    public static void saveADSStatus(Context context, boolean isAdsOff) {
        getPreferences(context).edit().putBoolean(KEY_ADS, isAdsOff).apply();
    }

    /**
     * @return позиция вопроса, на котором игрок остановился в офлайн игре
     */
    public static int getWatchedPosition(Context context) {
        // Defaults to 0, the first question, when nothing has been saved.
        return getPreferences(context).getInt(KEY_WATCHED_POSITION, 0);
    }

    public static void saveWatchedPosition(Context context, int position) {
        getPreferences(context).edit().putInt(KEY_WATCHED_POSITION, position).apply();
    }

    public static int getCoins(Context context) {
        // The balance starts at 0 when none is saved; the leaderboard submission reads this same
        // value.
        return getPreferences(context).getInt(KEY_COINS, 0);
    }

    public static void saveCoins(Context context, int coins) {
        getPreferences(context).edit().putInt(KEY_COINS, coins).apply();
    }

    /**
     * @return true, пока сегодняшний ежедневный бонус не выдан
     */
    public static boolean isFirstRun(Context context) {
        // Compares today's date string with the stored one. With nothing stored, the default null
        // never equals it, so a fresh install counts as a first run. A value saved yesterday
        // differs from today's string, so the method returns true again once the local date
        // changes.
        return !getToday().equals(getPreferences(context).getString(KEY_BONUS_DAY, null));
    }

    /**
     * Отмечает, что сегодняшний ежедневный бонус выдан
     */
    public static void saveBonusDay(Context context) {
        // Must run when the bonus is given, or isFirstRun keeps returning true for the rest of the
        // day.
        getPreferences(context).edit().putString(KEY_BONUS_DAY, getToday()).apply();
    }

    private static String getToday() {
        // Locale.US keeps the digits ASCII whatever the device language, so the stored string
        // still compares equal after a locale change. The date is taken in the device's default
        // time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
