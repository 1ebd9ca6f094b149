/*
 * Runs the action a reminder notification asks for when StartActivity was opened from it. Each
 * handler checks the activity's intent for its own notification name. On a match it removes the
 * extra before acting, so a later call with the same intent does nothing.
 */
package ru.brivinor.auto.service.notifications;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ru.brivinor.auto.R;
import ru.brivinor.auto.service.AppNotificationService;
import ru.brivinor.auto.ui.StartActivity;

/**
 * Действия по открытым напоминаниям; каждое выполняется один раз
 */
public abstract class HandleNotifyManager {

    /**
     * Открывает магазин монет, как кнопка меню, когда меню уже на экране
     */
    public static void handleIntentAndConfigCoinsNotification(final StartActivity activity) {
        if (takeNotification(activity, AppNotificationService.NOTIFICATION_COINS)) {
            // Posted instead of clicked at once, so the click runs after the work now on the main
            // thread and after the menu is on screen.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Reuses the menu button's own click handling, so the shop opens exactly as it
                    // does from the menu.
                    activity.findViewById(R.id.imBtnBuyCoins_SM).performClick();
                }
            });
        }
    }

    public static void handleIntentAndConfigVKNotification(StartActivity activity) {
        if (takeNotification(activity, AppNotificationService.NOTIFICATION_VK)) {
            activity.showVKDialog();
        }
    }

    public static void handleIntentAndConfigVideoNotification(StartActivity activity) {
        if (takeNotification(activity, AppNotificationService.NOTIFICATION_VIDEO)) {
            activity.showVideoinApp();
        }
    }

    /**
     * @return true, если активити открыт этим напоминанием; название напоминания снимается
     */
    private static boolean takeNotification(StartActivity activity, String name) {
        Intent intent = activity.getIntent();
        // A missing extra gives null, which never equals the name, so the result is false.
        if (!name.equals(intent.getStringExtra(AppNotificationService.EXTRA_NOTIFICATION))) return false;
        // Removing the extra makes the action one-shot for this intent.
        intent.removeExtra(AppNotificationService.EXTRA_NOTIFICATION);
        return true;
    }
}
