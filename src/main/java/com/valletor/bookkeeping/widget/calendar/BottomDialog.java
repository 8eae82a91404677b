/*
 * Shows a bottom sheet with a month calendar. The arrows page through months, and each month
 * change rewrites the title as year年month月. Picking a day closes the sheet and passes the listener
 * a zero-padded date.
 */
package com.valletor.bookkeeping.widget.calendar;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valletor.bookkeeping.databinding.DialogCalendarBinding;

import java.util.Locale;

/**
 * 底部日期选择框：按月翻页，点选一天后回传 yyyy-MM-dd
 */
public class BottomDialog {

    public interface OnCalendarListener {
        void onSelected(String dateTime);
    }

    public static void show(Context context, OnCalendarListener listener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        DialogCalendarBinding binding = DialogCalendarBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.calendarDateView.setOnMonthChangeListener((year, month) -> binding.tvTitle.setText(String.format(Locale.CHINA, "%d年%02d月", year, month)));
        binding.calendarDateView.setOnDatePickListener((year, month, day) -> {
            // The sheet is dismissed before the listener runs.
            dialog.dismiss();
            // %02d pads both the month and the day, so 2025, 7, 3 gives "2025-07-03".
            listener.onSelected(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
        });
        // The first title comes from the calendar's current month. For example, year 2025 and
        // month 7 give 2025年07月.
        binding.tvTitle.setText(String.format(Locale.CHINA, "%d年%02d月", binding.calendarDateView.getYear(), binding.calendarDateView.getMonth()));
        binding.ivPrevious.setOnClickListener(v -> binding.calendarDateView.showPreviousMonth());
        binding.ivNext.setOnClickListener(v -> binding.calendarDateView.showNextMonth());
        dialog.show();
    }
}
