/*
 * Runs the app under Robolectric and plays a tap script from the taps system property, saving a
 * PNG and a text dump of the screen after the start and after each step. A stack of activity
 * controllers follows the app. Activities started inside the app's package are built and pushed, a
 * finishing one is popped and the one below resumed, and an outside activity started for a result
 * is held until a back step cancels it. Each step runs the main looper's clock in 50 ms slices, so
 * posted work and screen changes land before the screenshot.
 */
package ru.brivinor.auto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import ru.brivinor.auto.ui.StartActivity;

/**
 * The start: runs the app under Robolectric, its host here, and taps through -Dtaps=a,b,c
 * (a view id name, "back" or "wait:N" seconds). Not a test: its name matches no surefire include.
 * mvn -q test -Dtest=AppLauncher -Dtaps=btnStartGame_SM,btnAnswer1_SG,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Screens go to target/screens under the Maven basedir, or under the working directory when
     * that property is unset.
     */
    private final File outDir = new File(System.getProperty("basedir", "."), "target/screens");
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** An outside activity started for a result (waiting room, leaderboard), on top until "back". */
    private ShadowActivity.IntentForResult forResult;
    private Intent lastStarted;
    private int step;

    @Test
    public void run() throws Exception {
        // Gives every media source a 50 ms duration with no preparation delay, so the app's
        // players can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        activities.push(Robolectric.buildActivity(StartActivity.class).setup());
        show("start");
        for (String tap : System.getProperty("taps", "").split(",")) {
            // Skips empty entries, such as those from a trailing comma or a missing property, and
            // every step after the app has closed.
            if (tap.isEmpty() || activities.isEmpty()) continue;
            if (tap.startsWith("wait:")) {
                // wait:3 lets 3000 ms of looper time pass, in 60 slices.
                settle(Long.parseLong(tap.substring(5)) * 1000);
            } else if (tap.equals("back")) {
                back();
            } else {
                tap(tap);
            }
            // Names the screenshot after the step, so each step leaves a numbered file.
            show(tap);
        }
    }

    private void tap(String idName) throws Exception {
        Activity top = activities.peek().get();
        // Looks the name up among the app's ids first, then the platform's, so ids used by stock
        // dialogs resolve too.
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) id = top.getResources().getIdentifier(idName, "id", "android");
        Dialog dialog = openDialog();
        // A showing dialog is searched before the activity, because it covers the screen.
        View view = dialog != null && id != 0 ? dialog.findViewById(id) : null;
        if (view == null && id != 0) view = top.findViewById(id);
        // A name that resolves to no id, or a view that is missing or hidden, only prints a
        // notice, and the script goes on.
        if (view == null || !view.isShown()) {
            System.out.println("!! not on screen: " + idName);
            return;
        }
        view.performClick();
        settle(500);
    }

    private void back() throws Exception {
        Dialog dialog = openDialog();
        if (forResult != null) {
            // Back from an outside activity delivers a cancelled result to the activity that
            // started it.
            shadowOf(activities.peek().get()).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
            forResult = null;
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activities.peek().get().onBackPressed();
        }
        settle(500);
    }

    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Lets background threads post back and the main looper's clock run, then follows started activities. */
    private void settle(long millis) throws Exception {
        // Each 50 ms slice sleeps 5 ms of real time so background threads can post before the
        // looper runs: settle(500) is 10 slices.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            followActivities();
        }
    }

    private void followActivities() {
        Activity top = activities.peek().get();
        // A finishing top activity is torn down, and the one below is restarted and resumed, as
        // when the user returns to it.
        if (top.isFinishing()) {
            activities.pop().pause().stop().destroy();
            if (activities.isEmpty()) return;
            activities.peek().restart().resume();
            return;
        }
        // Each started intent is taken once. A plain start carries request code -1, so the branch
        // below holds only outside activities started for a result.
        ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
        if (started == null) return;
        lastStarted = started.intent;
        if (started.intent.getComponent() != null
                && started.intent.getComponent().getPackageName().equals(top.getPackageName())) {
            activities.peek().pause().stop();
            activities.push(Robolectric.buildActivity(classOf(started.intent), started.intent).setup());
        } else if (started.requestCode >= 0) {
            forResult = started;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String name) throws Exception {
        settle(300);
        // The step counter starts at 0 for the start screen, so a fourth step named wait:2 saves
        // 04-wait-2.png, with the colon replaced for the file name.
        String file = String.format("%02d-%s", step++, name.replace(':', '-'));
        System.out.println("== " + file);
        if (activities.isEmpty()) {
            System.out.println("   (the app has closed)");
            return;
        }
        Activity top = activities.peek().get();
        View root = top.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(root, canvas);
        System.out.println("   activity " + top.getClass().getSimpleName() + ":");
        dumpTexts(root);
        Dialog dialog = openDialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // Draws the dialog centered over the activity, where a dialog window sits, and dumps
            // its texts separately.
            canvas.translate((bmp.getWidth() - dialogRoot.getWidth()) / 2f, (bmp.getHeight() - dialogRoot.getHeight()) / 2f);
            draw(dialogRoot, canvas);
            System.out.println("   dialog:");
            dumpTexts(dialogRoot);
        }
        if (forResult != null) System.out.println("   waiting for a result of: " + forResult.intent);
        System.out.println("   latest toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("   last started activity: " + lastStarted);
        outDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(outDir, file + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A replaced fragment's view stays among its container's disappearing children: clear them before drawing. */
    private static void draw(View root, Canvas canvas) {
        clearDisappearingChildren(root);
        root.draw(canvas);
    }

    private static void clearDisappearingChildren(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            g.clearDisappearingChildren();
            // Recurses so nested containers are cleared as well.
            for (int i = 0; i < g.getChildCount(); i++) clearDisappearingChildren(g.getChildAt(i));
        }
    }

    private static void dumpTexts(View v) {
        // A hidden view is skipped together with all its children, so only visible text is listed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Views without an id print only their text.
            String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            System.out.println("     " + name + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dumpTexts(g.getChildAt(i));
        }
    }
}
