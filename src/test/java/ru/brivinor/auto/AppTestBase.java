/*
 * Base for the app's Robolectric tests: a test launches StartActivity with launch(), drives it
 * with the click helpers and moves the main looper's clock with idle() or pass(). Work posted by
 * the app runs only when one of these helpers runs the main looper. Statics that outlive a test
 * are reset after each test: the ad flag, the paid-purchase switch, and the VK and Facebook
 * logins.
 */
package ru.brivinor.auto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.vk.sdk.VKSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import ru.brivinor.auto.banners.GlobalBannerConstatnts;
import ru.brivinor.auto.phone_managers.SharedPreferencesManager;
import ru.brivinor.auto.ui.StartActivity;

/**
 * Starts the app as its host does and plays the person: taps, time passing, dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUpHost() {
        // Gives media sources a 50 ms duration with no preparation delay, so the app's sounds
        // prepare in tests.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    /** The stand-ins and the ad flags keep their state in statics, which outlive a test. */
    @After
    public void resetStatics() {
        GlobalBannerConstatnts.isAfterShowTapJoy = false;
        OpenIabHelper.setPurchasesPaid(false);
        VKSdk.logout();
        LoginManager.getInstance().logOut();
    }

    /** Launches the app and closes the daily bonus dialog. */
    protected StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // Closes the dialog left open after start-up, so each test begins on the bare menu.
        if (openDialog() != null) openDialog().dismiss();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks due now without moving the clock; delayed ones wait for pass().
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pass(int seconds) {
        // Advances the looper clock and runs delayed tasks, such as countdown ticks, as they fall
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(View view) {
        view.performClick();
        // Idles after each tap so that work posted by the click has run before the test asserts.
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a view of the dialog on top. */
    protected static void clickInDialog(int id) {
        // Throws a NullPointerException when no dialog is showing.
        click(openDialog().findViewById(id));
    }

    protected static Dialog openDialog() {
        // The latest dialog may already be dismissed, so only a showing one is returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected int coins() {
        return SharedPreferencesManager.getCoins(context);
    }
}
