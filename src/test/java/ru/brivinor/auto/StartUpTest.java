/*
 * Opens StartActivity under Robolectric and checks what the player meets: the first launch of a
 * day shows the daily-bonus dialog, the menu and one banner and starts the reminder service, while
 * a second launch that day shows no bonus. Resuming shows a loading dialog until the full-screen
 * ad answers, and after a day three reminders appear, each opening its own screen from the intent
 * saved in its notification.
 */
package ru.brivinor.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.brivinor.auto.service.AppNotificationService;
import ru.brivinor.auto.ui.StartActivity;

public class StartUpTest extends AppTestBase {

    @Test
    public void firstLaunchOfTheDayShowsMenuAndBonusOnce() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // The bonus dialog names 100 coins, and the menu shows a balance of 100.
        assertEquals(activity.getString(R.string.every_day_coins, 100),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("100", text(activity.getWindow().getDecorView(), R.id.tvCoins_SM));
        assertEquals(activity.getString(R.string.play), text(activity.getWindow().getDecorView(), R.id.btnStartGame_SM));
        assertEquals(activity.getString(R.string.online), text(activity.getWindow().getDecorView(), R.id.btnStartOnlineGame_SM));
        // The Yandex banner reports no fill: the Google banner alone takes the strip.
        ViewGroup strip = activity.findViewById(R.id.reklama);
        assertEquals(1, strip.getChildCount());
        assertTrue(strip.getChildAt(0) instanceof AdView);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AppNotificationService.class.getName(), service.getComponent().getClassName());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Clears the last dialog, so the null check below sees only what the second launch opens.
        ShadowAlertDialog.reset();
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Same day, no dialog and still 100: the bonus is paid once.
        assertEquals("100", text(second.getWindow().getDecorView(), R.id.tvCoins_SM));
    }

    @Test
    public void returningShowsProgressUntilTheFullScreenAdAnswers() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        // Dismisses the bonus dialog first so the next dialog found is the loading one.
        openDialog().dismiss();
        controller.pause().resume();
        assertEquals(context.getString(R.string.loading), text(openDialog().getWindow().getDecorView(), R.id.tvMessage_DP));
        idle();
        // The interstitial's no-fill answer is posted to the main looper, so the loading dialog
        // closes only after idling.
        assertNull(openDialog());
    }

    @Test
    public void remindersOpenTheirScreensOnce() {
        Robolectric.buildService(AppNotificationService.class).create().startCommand(0, 1);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // A day later three reminders are posted: one each for coins, the login dialog and video.
        pass(24 * 60 * 60);
        assertEquals(3, shadowOf(manager).getAllNotifications().size());

        StartActivity coins = open(manager, AppNotificationService.NOTIFICATION_COINS);
        assertNotNull(openDialog().findViewById(R.id.rlContainer300_DGC));
        // After the shop opens, the activity's intent no longer carries the reminder extra.
        assertFalse(coins.getIntent().hasExtra(AppNotificationService.EXTRA_NOTIFICATION));
        openDialog().dismiss();

        open(manager, AppNotificationService.NOTIFICATION_VK);
        assertNotNull(openDialog().findViewById(R.id.rlContainerLogin_DVC));
        openDialog().dismiss();

        open(manager, AppNotificationService.NOTIFICATION_VIDEO);
        assertEquals(context.getString(R.string.error_loading_video), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the app from the reminder of this name, as a tap on the notification does. */
    private StartActivity open(NotificationManager manager, String name) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // The pending intent's saved intent is the one a tap would start, so building
            // StartActivity from it takes the place of the tap.
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            if (name.equals(intent.getStringExtra(AppNotificationService.EXTRA_NOTIFICATION))) {
                StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
                idle();
                return activity;
            }
        }
        throw new AssertionError("no reminder " + name);
    }
}
