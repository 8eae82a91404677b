package com.valletor.bookkeeping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way Android would: runs the main looper while background
 * work finishes, follows started activities, and reads or saves what the screen shows.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The timeout is measured in wall-clock time (10 s), because background threads run in
        // real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only the main-thread work that is already due; the loop and sleep let
            // background threads post theirs.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the view is shown, then clicks it. */
    public static void click(Activity activity, int id) {
        // isShown() needs the view and all its ancestors to be visible, so a view inside a hidden
        // parent is not clicked.
        waitFor("view " + id, () -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
    }

    /** Lets delayed main-thread work (posted with a delay) run. */
    public static void idleFor(long millis) {
        // This moves the looper's clock forward instead of really waiting, so timers of 10 s run
        // at once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Waits until the activity starts another one, then creates and shows that one. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        // The intent is read once and kept, because getNextStartedActivity consumes it.
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return launch(next[0]);
    }

    public static Activity launch(Intent intent) {
        try {
            // The activity is built by the class named in the intent; an unknown class fails the
            // test.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the TextViews on screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden or fully clipped views are skipped along with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, so lists compare only what can be read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The resumed page fragments of the activity (XPage pages and tabs). */
    public static List<String> pages(Activity activity) {
        List<String> pages = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only resumed fragments count, so a back-stack page or a tab that is not shown is
                // not listed.
                if (fragment.isResumed()) {
                    pages.add(fragment.getClass().getSimpleName());
                }
            }
        }
        return pages;
    }

    /** Prints the screen and saves it as target/screenshots/NAME.png. */
    public static File printScreen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on zero width or height, so the activity must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the directory the tests run in.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("pages:    " + pages(activity));
        System.out.println("texts:    " + visibleTexts(activity));
        System.out.println("picture:  " + out.getAbsolutePath());
        return out;
    }
}
