// Stand-in for Broccoli (not served here): shows grey placeholder blocks in place of views while
// their data loads, and puts the views back as they were afterwards.
package me.samlss.broccoli;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broccoli {

    private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

    private final List<View> mViews = new ArrayList<>();
    private final Map<View, Saved> mShown = new LinkedHashMap<>();

    public Broccoli() {
    }

    /** Views to cover when show() is called. */
    public Broccoli addPlaceholders(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null && !mViews.contains(view)) {
                    mViews.add(view);
                }
            }
        }
        return this;
    }

    /** Covers every added view with a grey block (its text and image hidden). */
    public void show() {
        for (View view : mViews) {
            if (mShown.containsKey(view)) {
                continue;
            }
            Saved saved = new Saved();
            saved.background = view.getBackground();
            view.setBackground(new ColorDrawable(PLACEHOLDER_COLOR));
            if (view instanceof TextView) {
                saved.textColors = ((TextView) view).getTextColors();
                ((TextView) view).setTextColor(0x00000000);
            }
            if (view instanceof ImageView) {
                saved.imageAlpha = ((ImageView) view).getImageAlpha();
                ((ImageView) view).setImageAlpha(0);
            }
            mShown.put(view, saved);
        }
    }

    /** Puts the covered views back as they were and forgets all added views. */
    public void removeAllPlaceholders() {
        for (Map.Entry<View, Saved> entry : mShown.entrySet()) {
            View view = entry.getKey();
            Saved saved = entry.getValue();
            view.setBackground(saved.background);
            if (view instanceof TextView && saved.textColors != null) {
                ((TextView) view).setTextColor(saved.textColors);
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageAlpha(saved.imageAlpha);
            }
        }
        mShown.clear();
        mViews.clear();
    }

    private static class Saved {
        Drawable background;
        android.content.res.ColorStateList textColors;
        int imageAlpha = 255;
    }
}
