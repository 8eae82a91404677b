// Stand-in for XUI (not served here): a vertical list of sections, each a title followed by its rows.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * A new row showing the given title.
     */
    public XUICommonListItemView createItemView(CharSequence text) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setText(text);
        return itemView;
    }

    /**
     * A title and its rows; nothing shows until addTo.
     */
    public static class Section {

        private final Context mContext;
        private CharSequence mTitle;
        private final List<XUICommonListItemView> mItems = new ArrayList<>();

        public Section(Context context) {
            mContext = context;
        }

        public Section setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * Adds a row; a tap on it calls the listener with the row itself as the view (null: no action).
         */
        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            mItems.add(itemView);
            return this;
        }

        /**
         * Appends the title and the rows (with dividers between them) to the list.
         */
        public void addTo(XUIGroupListView groupListView) {
            int padding = DensityUtils.dp2px(mContext, 16);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView titleView = new TextView(mContext);
                titleView.setText(mTitle);
                titleView.setTextColor(Color.parseColor("#999999"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setPadding(padding, DensityUtils.dp2px(mContext, 12), padding, DensityUtils.dp2px(mContext, 6));
                groupListView.addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    groupListView.addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                XUICommonListItemView item = mItems.get(i);
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                groupListView.addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
