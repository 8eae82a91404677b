/*
 * Gives typed, non-null access to the views of the fragment_statistics layout, whose root is a
 * FrameLayout. The layout holds paired expense and income sets (tabs, RecyclerViews,
 * SmartRefreshLayouts and empty-state includes), plus image controls and text fields. bind looks
 * each one up beneath the root in a fixed order and throws on the first that is absent. The two
 * include IDs are not kept as raw views; IncludeEmptyDataBinding.bind wraps them, so this binding
 * nests two child bindings. Both inflate overloads end in bind, and the private constructor stores
 * what bind found.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valletor.bookkeeping.R;

/**
 * Generated code based on the contents of fragment_statistics.xml
 */
public final class FragmentStatisticsBinding implements ViewBinding {
    /**
     * The root view of the layout associated with this binding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Two of the four image controls are ImageButton and two are ImageView. The layout must
     * declare the matching classes, since a mismatch throws ClassCastException at the assignment
     * in bind.
     */
    @NonNull
    public final ImageButton imgCalendar;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgQuestion;

    @NonNull
    public final ImageButton imgRight;

    /**
     * Holds a nested binding, not a view. Its getRoot is the view found under
     * include_empty_expense, which must itself be a LinearLayout.
     */
    @NonNull
    public final IncludeEmptyDataBinding includeEmptyExpense;

    /**
     * Same as includeEmptyExpense, but for include_empty_income. The two nested bindings are
     * separate objects that wrap separate views.
     */
    @NonNull
    public final IncludeEmptyDataBinding includeEmptyIncome;

    @NonNull
    public final RecyclerView recyclerViewExpense;

    /**
     * The field spelling follows the layout ID recyclerViewIcome, which bind looks up directly.
     */
    @NonNull
    public final RecyclerView recyclerViewIcome;

    /**
     * Both refresh layouts are children found beneath the FrameLayout root, unlike
     * FragmentSettingsBinding, whose root is itself a SmartRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayoutExpense;

    @NonNull
    public final SmartRefreshLayout refreshLayoutIncome;

    @NonNull
    public final TextView someId;

    @NonNull
    public final TextView tabExpense;

    @NonNull
    public final TextView tabIncome;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvDateRange;

    @NonNull
    public final TextView tvDayBalance;

    @NonNull
    public final TextView tvDayExpense;

    @NonNull
    public final TextView tvDayIncome;

    @NonNull
    public final TextView tvDayRange;

    @NonNull
    public final TextView tvExpense;

    @NonNull
    public final TextView tvIncome;

    /**
     * Private. bind is the only caller and supplies every argument already checked for null,
     * including the two nested bindings.
     */
    private FragmentStatisticsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton imgCalendar, @NonNull ImageView imgLeft,
            @NonNull ImageView imgQuestion, @NonNull ImageButton imgRight,
            @NonNull IncludeEmptyDataBinding includeEmptyExpense,
            @NonNull IncludeEmptyDataBinding includeEmptyIncome,
            @NonNull RecyclerView recyclerViewExpense, @NonNull RecyclerView recyclerViewIcome,
            @NonNull SmartRefreshLayout refreshLayoutExpense,
            @NonNull SmartRefreshLayout refreshLayoutIncome, @NonNull TextView someId,
            @NonNull TextView tabExpense, @NonNull TextView tabIncome, @NonNull TextView tvBalance,
            @NonNull TextView tvDateRange, @NonNull TextView tvDayBalance,
            @NonNull TextView tvDayExpense, @NonNull TextView tvDayIncome,
            @NonNull TextView tvDayRange, @NonNull TextView tvExpense, @NonNull TextView tvIncome) {
        this.rootView = rootView;
        this.imgCalendar = imgCalendar;
        this.imgLeft = imgLeft;
        this.imgQuestion = imgQuestion;
        this.imgRight = imgRight;
        this.includeEmptyExpense = includeEmptyExpense;
        this.includeEmptyIncome = includeEmptyIncome;
        this.recyclerViewExpense = recyclerViewExpense;
        this.recyclerViewIcome = recyclerViewIcome;
        this.refreshLayoutExpense = refreshLayoutExpense;
        this.refreshLayoutIncome = refreshLayoutIncome;
        this.someId = someId;
        this.tabExpense = tabExpense;
        this.tabIncome = tabIncome;
        this.tvBalance = tvBalance;
        this.tvDateRange = tvDateRange;
        this.tvDayBalance = tvDayBalance;
        this.tvDayExpense = tvDayExpense;
        this.tvDayIncome = tvDayIncome;
        this.tvDayRange = tvDayRange;
        this.tvExpense = tvExpense;
        this.tvIncome = tvIncome;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container LayoutParams and is left detached for
     * the caller to place.
     */
    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for LayoutParams, and attaching happens through addView, so bind
     * always receives the FrameLayout root. Passing true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it names the lookup that failed.
        int id;
        // Twenty-one lookups run in field order, and each stops the block on null. When several
        // views are absent, only the first in this order is reported.
        missingId: {
            id = R.id.img_calendar;
            ImageButton imgCalendar = ViewBindings.findChildViewById(rootView, id);
            if (imgCalendar == null) {
                break missingId;
            }

            id = R.id.img_left;
            ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgLeft == null) {
                break missingId;
            }

            id = R.id.img_question;
            ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestion == null) {
                break missingId;
            }

            id = R.id.img_right;
            ImageButton imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.include_empty_expense;
            // Looked up as a plain View because the include's root class is enforced by
            // IncludeEmptyDataBinding.bind, which casts it to LinearLayout.
            View includeEmptyExpense = ViewBindings.findChildViewById(rootView, id);
            if (includeEmptyExpense == null) {
                break missingId;
            }
            // Wrapping happens right after the null check and before any later lookup. A wrong
            // root type for the include therefore throws ClassCastException here, even if a later
            // ID is also missing.
            IncludeEmptyDataBinding binding_includeEmptyExpense = IncludeEmptyDataBinding.bind(includeEmptyExpense);

            id = R.id.include_empty_income;
            View includeEmptyIncome = ViewBindings.findChildViewById(rootView, id);
            if (includeEmptyIncome == null) {
                break missingId;
            }
            // Same as the expense include; a non-LinearLayout root for include_empty_income fails
            // here, before recyclerViewExpense is searched.
            IncludeEmptyDataBinding binding_includeEmptyIncome = IncludeEmptyDataBinding.bind(includeEmptyIncome);

            id = R.id.recyclerViewExpense;
            RecyclerView recyclerViewExpense = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewExpense == null) {
                break missingId;
            }

            id = R.id.recyclerViewIcome;
            RecyclerView recyclerViewIcome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewIcome == null) {
                break missingId;
            }

            id = R.id.refreshLayoutExpense;
            SmartRefreshLayout refreshLayoutExpense = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutExpense == null) {
                break missingId;
            }

            id = R.id.refreshLayoutIncome;
            SmartRefreshLayout refreshLayoutIncome = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutIncome == null) {
                break missingId;
            }

            id = R.id.some_id;
            TextView someId = ViewBindings.findChildViewById(rootView, id);
            if (someId == null) {
                break missingId;
            }

            id = R.id.tab_expense;
            TextView tabExpense = ViewBindings.findChildViewById(rootView, id);
            if (tabExpense == null) {
                break missingId;
            }

            id = R.id.tab_income;
            TextView tabIncome = ViewBindings.findChildViewById(rootView, id);
            if (tabIncome == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_date_range;
            TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
            if (tvDateRange == null) {
                break missingId;
            }

            id = R.id.tv_day_balance;
            TextView tvDayBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvDayBalance == null) {
                break missingId;
            }

            id = R.id.tv_day_expense;
            TextView tvDayExpense = ViewBindings.findChildViewById(rootView, id);
            if (tvDayExpense == null) {
                break missingId;
            }

            id = R.id.tv_day_income;
            TextView tvDayIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvDayIncome == null) {
                break missingId;
            }

            id = R.id.tv_day_range;
            TextView tvDayRange = ViewBindings.findChildViewById(rootView, id);
            if (tvDayRange == null) {
                break missingId;
            }

            id = R.id.tv_expense;
            TextView tvExpense = ViewBindings.findChildViewById(rootView, id);
            if (tvExpense == null) {
                break missingId;
            }

            id = R.id.tv_income;
            TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvIncome == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; another ViewGroup that holds every ID
            // fails with ClassCastException here.
            return new FragmentStatisticsBinding((FrameLayout) rootView, imgCalendar, imgLeft,
                    imgQuestion, imgRight, binding_includeEmptyExpense, binding_includeEmptyIncome,
                    recyclerViewExpense, recyclerViewIcome, refreshLayoutExpense, refreshLayoutIncome,
                    someId, tabExpense, tabIncome, tvBalance, tvDateRange, tvDayBalance,
                    tvDayExpense, tvDayIncome, tvDayRange, tvExpense, tvIncome);
        }
        // getResourceName maps the ID left in id to its full resource name for the message; bind
        // never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
