/*
 * Binds the views of the dialog_ad_bottom layout, whose root is a LinearLayout, to typed final
 * fields so callers need no further lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind. bind looks up twenty-two child views by ID in a fixed order
 * and calls the private constructor only once all of them are found. If a lookup returns null,
 * bind stops and throws a NullPointerException naming that ID, so a returned instance has every
 * field set, and getRoot hands back the same root that was bound.
 */
package com.sydevan.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydevan.sdk.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout;
 * every field is final and set exactly once, in the constructor.
 */
public final class DialogAdBottomBinding implements ViewBinding {
    @NonNull
    public final Button btnOpenReward;
    @NonNull
    public final Button btnOpenVip;
    /**
     * The five Guideline fields are ConstraintLayout helpers that act as positioning anchors and
     * draw nothing; they are bound here like any other child with an ID.
     */
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final Guideline guideline3;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ProgressBar progressBarBase;
    @NonNull
    public final RelativeLayout rlCard1;
    @NonNull
    public final RelativeLayout rlCard2;
    @NonNull
    public final RelativeLayout rlCard3;
    @NonNull
    public final RelativeLayout rlCard4;
    @NonNull
    public final RelativeLayout rlCard5;
    @NonNull
    public final TextView tvCloseAuto;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * The five mark fields are typed as plain View because bind looks them up without a cast, so
     * any view class in the layout fills them.
     */
    @NonNull
    public final View viewMark1;
    @NonNull
    public final View viewMark2;
    @NonNull
    public final View viewMark3;
    @NonNull
    public final View viewMark4;
    @NonNull
    public final View viewMark5;
    /**
     * Private and exposed only through getRoot; it is the very View handed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the only way to get an instance is bind (directly or through inflate), which
     * passes only non-null views; the constructor just stores each argument in its matching field.
     */
    private DialogAdBottomBinding(@NonNull LinearLayout linearLayout, @NonNull Button btnOpenReward, @NonNull Button btnOpenVip, @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull ImageView ivClose, @NonNull ProgressBar progressBarBase, @NonNull RelativeLayout rlCard1, @NonNull RelativeLayout rlCard2, @NonNull RelativeLayout rlCard3, @NonNull RelativeLayout rlCard4, @NonNull RelativeLayout rlCard5, @NonNull TextView tvCloseAuto, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View viewMark1, @NonNull View viewMark2, @NonNull View viewMark3, @NonNull View viewMark4, @NonNull View viewMark5) {
        this.rootView = linearLayout;
        this.btnOpenReward = btnOpenReward;
        this.btnOpenVip = btnOpenVip;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.ivClose = ivClose;
        this.progressBarBase = progressBarBase;
        this.rlCard1 = rlCard1;
        this.rlCard2 = rlCard2;
        this.rlCard3 = rlCard3;
        this.rlCard4 = rlCard4;
        this.rlCard5 = rlCard5;
        this.tvCloseAuto = tvCloseAuto;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewMark1 = viewMark1;
        this.viewMark2 = viewMark2;
        this.viewMark3 = viewMark3;
        this.viewMark4 = viewMark4;
        this.viewMark5 = viewMark5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogAdBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogAdBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_ad_bottom, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws; the view is added before
        // bind runs, so it stays in the parent even if bind then throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogAdBottomBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.btn_open_reward;
        // Lookups run in alphabetical order of ID name, from btn_open_reward to view_mark_5, so
        // when several views are missing the message names only the earliest; for example, with
        // both iv_close and tv_title absent, it names iv_close.
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_open_vip;
            // Each cast assumes the view with that ID has the declared class; a view of another
            // class throws ClassCastException here instead of the NullPointerException below.
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.guideline_1;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.guideline_2;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.guideline_3;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline3 != null) {
                            id = R.id.guideline_4;
                            Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline4 != null) {
                                id = R.id.guideline_5;
                                Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, id);
                                if (guideline5 != null) {
                                    id = R.id.iv_close;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        id = R.id.progress_bar_base;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.rl_card_1;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout != null) {
                                                id = R.id.rl_card_2;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout2 != null) {
                                                    id = R.id.rl_card_3;
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout3 != null) {
                                                        id = R.id.rl_card_4;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (relativeLayout4 != null) {
                                                            id = R.id.rl_card_5;
                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                            if (relativeLayout5 != null) {
                                                                id = R.id.tv_close_auto;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView != null) {
                                                                    id = R.id.tv_sub_title;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView2 != null) {
                                                                        id = R.id.tv_title;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView3 != null) {
                                                                            id = R.id.view_mark_1;
                                                                            View markView1 = ViewBindings.findChildViewById(view, id);
                                                                            if (markView1 != null) {
                                                                                id = R.id.view_mark_2;
                                                                                View markView2 = ViewBindings.findChildViewById(view, id);
                                                                                if (markView2 != null) {
                                                                                    id = R.id.view_mark_3;
                                                                                    View markView3 = ViewBindings.findChildViewById(view, id);
                                                                                    if (markView3 != null) {
                                                                                        id = R.id.view_mark_4;
                                                                                        View markView4 = ViewBindings.findChildViewById(view, id);
                                                                                        if (markView4 != null) {
                                                                                            id = R.id.view_mark_5;
                                                                                            View markView5 = ViewBindings.findChildViewById(view, id);
                                                                                            if (markView5 != null) {
                                                                                                // Reached only when all twenty-two lookups
                                                                                                // succeeded; the root is cast to LinearLayout only
                                                                                                // at this point, so a root of another class fails
                                                                                                // with ClassCastException after every child was
                                                                                                // found.
                                                                                                return new DialogAdBottomBinding((LinearLayout) view, button, button2, guideline, guideline2, guideline3, guideline4, guideline5, imageView, progressBar, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, textView, textView2, textView3, markView1, markView2, markView3, markView4, markView5);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, and getResourceName turns it into the
        // full resource name in package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
