// Stand-in for XUI (not served here): common set-up of RecyclerViews and bottom sheet dialogs.
package com.xuexiang.xui.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Gives the list a vertical linear layout and the default item animations.
     */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Makes the sheet's frame transparent, so the content's own background (e.g. round corners)
     * is what shows.
     */
    public static void transparentBottomSheetDialogBackground(BottomSheetDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int id = dialog.getContext().getResources().getIdentifier("design_bottom_sheet", "id", dialog.getContext().getPackageName());
        View sheet = id != 0 ? dialog.findViewById(id) : null;
        if (sheet != null) {
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
