package ru.brivinor.auto.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import ru.brivinor.auto.R;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.base.fragments.WorkerDelegate;

/**
 * Диалоги ежедневного бонуса и справки о монетах
 */
public abstract class DialogEveryDayCoins {

    private static final int EVERY_DAY_COINS = 100;

    /**
     * Выдаёт сегодняшний бонус, если он ещё не выдан, и сообщает о нём
     */
    public static void show(Activity activity) {
        if (!SharedPreferencesManager.isFirstRun(activity.getApplicationContext())) return;
        SharedPreferencesManager.saveBonusDay(activity.getApplicationContext());
        ((WorkerDelegate) activity).getBaseActionWorker().changeScoreCoins(EVERY_DAY_COINS);
        showMessage(activity, activity.getString(R.string.every_day_coins, EVERY_DAY_COINS));
    }

    /**
     * Показывает, как зарабатываются и тратятся монеты
     */
    public static void showInfo(Activity activity) {
        showMessage(activity, activity.getString(R.string.info_coins));
    }

    private static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
