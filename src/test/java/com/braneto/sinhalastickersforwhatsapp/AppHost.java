/*
 * Keeps a stack of Screen records that mirrors the activities it has started, top last, and drives
 * them from run's loop in 50 ms steps of both looper time and real time. Each step prints new
 * toasts, draws new dialogs, launches whatever the top activity asked to start, and removes
 * finished screens while handing their results back. It also draws the top screen once it has
 * settled. The field now is the simulated clock in milliseconds, and the loop ends when now
 * reaches the limit or the stack is empty.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric as a device would, for a bounded time: starts ui.SplashActivity
 * (or -Dapp.start=CLASS with -Dapp.extras=key=value,..., and -Dapp.signedIn=true for the stand-in
 * account signed in before, as on an installed app), runs the main looper and its timers,
 * starts each activity the app starts (handing results back), and for each screen and dialog
 * writes a PNG under target/screens/ and prints its class, texts and the toasts.
 * Run only by name: mvn -B test -Dtest=AppHost [-Dapp.start=...] [-Dapp.signedIn=true] [-Dapp.seconds=30]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class AppHost {
    /**
     * Each step advances both Robolectric's clock and real time by this much, so the default 30 s
     * is 600 steps.
     */
    private static final long STEP_MS = 50;
    /**
     * A screen not yet drawn is drawn once it has been on top for 4000 ms, that is 80 steps.
     */
    private static final long SETTLE_MS = 4000;

    /**
     * One started activity: requestCode is -1 when no result is expected, shownAt is the value of
     * now when it last came on top, and shot says whether it has been drawn since then.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
        long shownAt;
        boolean shot;
    }

    private final List<Screen> stack = new ArrayList<>();
    /**
     * Shown dialogs stay in ShadowDialog's list, so this set makes sure each one is drawn only
     * once.
     */
    private final Set<Dialog> shotDialogs = new HashSet<>();
    private final File dir = new File("target/screens");
    private long now;
    /**
     * Numbers the PNG files in order, e.g. the third image, taken of HomeActivity, is
     * 03-HomeActivity.png.
     */
    private int shots;
    private int toasts;

    @Test
    public void run() throws Exception {
        StubServers.start();
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        String splash = getClass().getPackage().getName() + ".ui.SplashActivity";
        String start = System.getProperty("app.start", splash);
        // When SplashActivity is the start screen it saves the remote settings itself, so the
        // extra pass runs only for other start screens.
        if (!start.equals(splash)) {
            settingsFromSplash(splash);
        }
        if (Boolean.getBoolean("app.signedIn")) {
            // an installed app keeps the account signed in from an earlier start
            TestSupport.signIn();
            System.out.println("signed in " + com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getEmail());
        }
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), start);
        // Each pair splits at its first '=', so "id=3,title=a=b" gives id "3" and title "a=b";
        // pieces with no '=', such as the empty default, are skipped, and every value is a String
        // extra.
        for (String pair : System.getProperty("app.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        launch(intent, -1);
        long end = Long.getLong("app.seconds", 30) * 1000;
        while (now < end && !stack.isEmpty()) {
            // idleFor advances the looper clock and runs the tasks that are due; the real sleep
            // gives worker threads, such as network calls, time to finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Thread.sleep(STEP_MS);
            now += STEP_MS;
            step();
        }
        if (!stack.isEmpty()) {
            // again is true, so the final state is drawn even if this screen was drawn before.
            shoot(top(), true);
        }
    }

    /** A screen started by name runs on an installed app: Splash has saved the remote settings before. */
    private void settingsFromSplash(String splash) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(splash).asSubclass(Activity.class)).setup();
        // until it has saved them and moved on, which is not followed here
        while (now < 10000 && shadowOf(controller.get()).getNextStartedActivityForResult() == null) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Thread.sleep(STEP_MS);
            now += STEP_MS;
        }
        controller.pause().stop().destroy();
        System.out.println("settings saved by " + splash);
        // Resets the clock so the main run still gets the full app.seconds.
        now = 0;
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    private void step() throws Exception {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            // The toast text is read by reflection from the text field of the Robolectric shadow.
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shotDialogs.add(dialog)) {
                // Runs 500 ms of looper time before drawing so the dialog's pending layout work is
                // done; now is not advanced for it.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                System.out.println("dialog on " + top().controller.get().getClass().getName());
                write(dialog.getWindow().getDecorView(), top().controller.get().getClass().getSimpleName() + "-dialog");
            }
        }
        Screen screen = top();
        Activity activity = screen.controller.get();
        // Takes the next start the activity requested, so each request is handled once and at most
        // one is launched per step.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        if (next != null) {
            if (next.intent.getComponent() == null) {
                System.out.println("  outside intent: " + next.intent);
            } else {
                // Draws the current screen before it is covered, even if it has not yet settled
                // for 4 s.
                shoot(screen, false);
                // A finishing activity is left to the finish loop below, which stops it.
                if (!activity.isFinishing()) {
                    screen.controller.pause().stop();
                }
                launch(next.intent, next.requestCode);
            }
        }
        // Walks from the top down so that removing an entry does not shift the entries still to
        // visit; only the last entry counts as the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (s.controller.get().isFinishing()) {
                finish(s, i == stack.size() - 1);
            }
        }
        if (!stack.isEmpty() && !top().shot && now - top().shownAt >= SETTLE_MS) {
            shoot(top(), false);
        }
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        screen.shownAt = now;
        stack.add(screen);
        screen.controller = Robolectric.buildActivity(type, intent);
        screen.controller.setup();
    }

    /**
     * Draws the screen one last time, drops it from the stack and destroys it. If it was on top,
     * the screen below is restarted, gets the result when one was requested, is resumed, and will
     * be drawn again after it settles.
     */
    private void finish(Screen screen, boolean wasTop) {
        Activity activity = screen.controller.get();
        shoot(screen, false);
        System.out.println("finish " + activity.getClass().getName());
        stack.remove(screen);
        // A screen below the top was already paused and stopped when it was covered, so only the
        // top one needs that now.
        if (wasTop) {
            screen.controller.pause().stop();
        }
        screen.controller.destroy();
        if (wasTop && !stack.isEmpty()) {
            Screen back = top();
            back.controller.restart();
            // The value -1, used for the first screen and for starts that expect no result,
            // delivers nothing.
            if (screen.requestCode >= 0) {
                // The result is delivered after restart and before resume, the same order Android
                // uses.
                shadowOf(back.controller.get()).callOnActivityResult(screen.requestCode,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            back.controller.resume();
            back.shownAt = now;
            back.shot = false;
        }
    }

    private void shoot(Screen screen, boolean again) {
        if (screen.shot && !again) {
            return;
        }
        screen.shot = true;
        Activity activity = screen.controller.get();
        System.out.println("screen " + activity.getClass().getName());
        write(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void write(View view, String name) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        System.out.println("  texts: " + texts);
        // A view that was never laid out, such as a dialog's decor view at first, has zero size;
        // it is then measured at the screen width, with a height of at most 2000 px.
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            // At least 1, since Bitmap.createBitmap rejects a zero height.
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        view.draw(new Canvas(bitmap));
        // %02d pads the number to two digits, so shot 7 gives 07-Name.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("  shot: " + file);
    }

    private static void texts(View view, List<String> out) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts are listed as well; empty
        // texts are left out, and the order is depth-first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
