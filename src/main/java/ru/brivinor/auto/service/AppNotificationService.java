/*
 * Background service that posts three reminder notifications together, one day after its most
 * recent start command. Each start cancels the pending reminder and schedules a new one on a
 * main-looper handler, so repeated starts push the reminders back instead of stacking them. Each
 * notification opens StartActivity with its own name in EXTRA_NOTIFICATION, and
 * HandleNotifyManager reads that name to run the matching action.
 */
package ru.brivinor.auto.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import ru.brivinor.auto.R;
import ru.brivinor.auto.ui.StartActivity;

/**
 * Напоминания о способах получить монеты: магазин, VK и видео. Каждое открывает стартовый
 * активити с названием напоминания в EXTRA_NOTIFICATION
 */
public class AppNotificationService extends Service {

    public static final String EXTRA_NOTIFICATION = "notification";
    public static final String NOTIFICATION_COINS = "coins";
    public static final String NOTIFICATION_VK = "vk";
    public static final String NOTIFICATION_VIDEO = "video";
    private static final String CHANNEL_ID = "reminders";
    /**
     * Напоминания приходят через сутки после запуска игры
     */
    private static final long REMIND_DELAY_MS = 24 * 60 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRemind = new Runnable() {
        @Override
        public void run() {
            // Ids 1 to 3 keep the notifications separate in the tray and also serve as the
            // PendingIntent request codes.
            postNotification(1, NOTIFICATION_COINS, R.string.notify_coins);
            postNotification(2, NOTIFICATION_VK, R.string.notify_vk);
            postNotification(3, NOTIFICATION_VIDEO, R.string.notify_video);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first keeps only one reminder pending: a second start within the day restarts
        // the 24-hour countdown instead of adding another run.
        mHandler.removeCallbacks(mRemind);
        mHandler.postDelayed(mRemind, REMIND_DELAY_MS);
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and schedules a fresh full delay.
        return START_STICKY;
    }

    private void postNotification(int id, String name, int textId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        // Channels exist only from Android O. Creating the same channel id again is allowed, and
        // from that version the builder must name the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        }
        Intent intent = new Intent(this, StartActivity.class).putExtra(EXTRA_NOTIFICATION, name);
        builder.setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(textId))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(id, builder.build());
    }

    @Override
    public void onDestroy() {
        // Drops the pending reminder so it cannot run after the service is gone.
        mHandler.removeCallbacks(mRemind);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound; returning null refuses binding.
        return null;
    }
}
