/*
 * Test helpers that reach the home screen and then act on what is visible. startMain resets static
 * switches and reload flags, marks the privacy prompt agreed, waits for the seed rows, and only
 * then builds MainActivity. find walks the view tree depth-first over views that are actually on
 * screen. tap, type and pickDay use it to click, and end each action with AppRunner.idleFor(0).
 * store writes records directly, bypassing the keypad.
 */
package com.valletor.bookkeeping.fragment.business;

import static com.valletor.bookkeeping.AppRunner.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydevan.sdk.SydevanSdk;
import com.sydevan.sdk.common.dialog.VipDialog;
import com.sydevan.sdk.common.utils.SettingUtils;
import com.codbking.calendar.CalendarDateView;
import com.valletor.bookkeeping.AppRunner;
import com.valletor.bookkeeping.R;
import com.valletor.bookkeeping.activity.MainActivity;
import com.valletor.bookkeeping.core.BaseFragment;
import com.valletor.bookkeeping.dao.Bank;
import com.valletor.bookkeeping.dao.FinancialRecord;
import com.valletor.bookkeeping.utils.TimeUtils;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;
import java.util.function.Predicate;

/**
 * Starts the home screen as a user who agreed to the privacy prompt would reach it, and taps what
 * the user sees.
 */
final class Ledger {

    private Ledger() {
    }

    /** Switches off, privacy agreed, seed done; MainActivity up on its home tab. */
    static ActivityController<MainActivity> startMain() {
        // These statics survive between tests run in one JVM, so they are reset before the
        // activity is built, and it reads them as this test sets them.
        VipDialog._isOpenAd = false;
        VipDialog._isOpenRecharge = false;
        VipDialog._isOpenLogin = false;
        BaseFragment.isReloadIndexFragment = false;
        BaseFragment.isReloadStatisticsFragment = false;
        BaseFragment.isReloadAccountingFragment = false;
        SettingUtils.setIsAgreePrivacy(1);
        SydevanSdk.agreePrivacy = 1;
        // Waits until the Bank table holds its five seeded rows, so the home page does not load
        // against a half-filled database.
        waitFor("the seed", () -> LitePal.count(Bank.class) == 5);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the home page", () -> AppRunner.visibleTexts(main.get()).contains("本月支出"));
        return main;
    }

    /** The first view on screen (shown, not paged away) that matches, or null. */
    static View find(View view, Predicate<View> match) {
        // isShown checks the view and its ancestors for visibility. getGlobalVisibleRect returns
        // false when no part of the view is on screen, which drops pager pages that are scrolled
        // away but still attached and share ids.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // A parent is tested before its children, so a matching ViewGroup wins over any matching
        // descendant, and siblings are searched in child order.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View find(Activity activity, String text) {
        // contentEquals compares with any CharSequence, so styled text matches as long as its
        // characters equal the label.
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static View find(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** Waits for the text on screen and taps it (the nearest view that takes clicks). */
    static void tap(Activity activity, String text) {
        // A one-element array lets the polling lambda hand back the view it found, since captured
        // locals must be effectively final.
        View[] view = new View[1];
        waitFor("\"" + text + "\" on screen", () -> (view[0] = find(activity, text)) != null);
        View target = view[0];
        // The label itself usually has no listener, so the loop climbs to the nearest ancestor
        // that has one, such as the row holding it.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppRunner.idleFor(0);
    }

    /** Taps the view with this id once it is shown. */
    static void tap(Activity activity, int id) {
        View[] view = new View[1];
        waitFor("view " + activity.getResources().getResourceEntryName(id) + " on screen", () -> (view[0] = find(activity, id)) != null);
        view[0].performClick();
        AppRunner.idleFor(0);
    }

    /** Taps keypad keys by their labels, e.g. "12.5+3". */
    static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            // Maps a key to its button id name, so "12.5" taps btn_1, btn_2, btn_dot and btn_5 in
            // order.
            String name = key == '.' ? "btn_dot" : key == '+' ? "btn_plus" : key == '-' ? "btn_minus" : "btn_" + key;
            tap(activity, activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        }
    }

    /** Stores a record as the keypad would (fen, RecordType 1 expense / 2 income, counted in the budget). */
    static FinancialRecord store(int typeId, int recordType, int fen, String notes, Date day) {
        FinancialRecord record = new FinancialRecord();
        // Formats the date and appends " 00:00:00", so the record is stamped at midnight of that
        // day whatever time it is now.
        record.setCreateTime(TimeUtils.strToDateLong(TimeUtils.dateToStr(day) + " 00:00:00"));
        record.setNotes(notes);
        record.setRecordType(recordType);
        record.setMoney(fen);
        // Marked as counted in the budget, like a record entered through the keypad.
        record.setIsBudget(1);
        record.setTitle("");
        record.setFinancialTypeId(typeId);
        record.save();
        return record;
    }

    /** Taps a day of the month shown in the date picker dialog. */
    static void pickDay(Dialog dialog, int day) {
        CalendarDateView view = dialog.findViewById(R.id.calendarDateView);
        // The tap coordinates depend on the width, so the calendar has to be laid out first.
        waitFor("the date picker laid out", () -> view.getWidth() > 0);
        Calendar month = Calendar.getInstance();
        month.clear();
        // Calendar months start at 0, while the view's months start at 1. Clearing first leaves no
        // time fields set.
        month.set(view.getYear(), view.getMonth() - 1, 1);
        // DAY_OF_WEEK minus SUNDAY puts day 1 in column 0 to 6, with Sunday in column 0. For
        // example, a month starting on Wednesday (4) and day 15 give cell 3 + 14 = 17, which is
        // row 2, column 3.
        int cell = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float dp = view.getResources().getDisplayMetrics().density;
        float x = view.getWidth() / 7f * (cell % 7 + 0.5f);
        // Assumes a 32dp header above rows 44dp tall and taps each cell's centre; row 2 sits at 32
        // + 44 × 2.5 = 142dp.
        float y = 32 * dp + 44 * dp * (cell / 7 + 0.5f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50ms apart, make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idleFor(0);
    }

    /**
     * Reads the first on-screen view with this id, which must be a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
