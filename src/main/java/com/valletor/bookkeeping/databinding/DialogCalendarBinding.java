/*
 * Binds a calendar dialog layout whose root is a LinearLayout. It holds a CalendarDateView from
 * the codbking calendar library, two XUIAlphaImageView arrows from XUI and a title TextView. The
 * inflate overloads build the tree and hand the root to bind. bind confirms each of the four ids
 * in a fixed order before creating the binding, or throws on the first one missing.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codbking.calendar.CalendarDateView;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.valletor.bookkeeping.R;

public final class DialogCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is written in camelCase (calendarDateView), unlike the snake_case ids of the other
   * views, so renaming it in the layout means changing R.id.calendarDateView in bind.
   */
  @NonNull
  public final CalendarDateView calendarDateView;

  @NonNull
  public final XUIAlphaImageView ivNext;

  @NonNull
  public final XUIAlphaImageView ivPrevious;

  @NonNull
  public final TextView tvTitle;

  private DialogCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarDateView calendarDateView, @NonNull XUIAlphaImageView ivNext,
      @NonNull XUIAlphaImageView ivPrevious, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendarDateView = calendarDateView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. A supplied parent is used only to create the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    // A true flag with a null parent fails at addView, so callers must pair attachment with a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup jumps past the return to the error code after this block. A full pass
    // never reaches that code.
    missingId: {
      // The first absent id in this sequence is the one reported. If calendarDateView and iv_next
      // are both missing, calendarDateView is named.
      id = R.id.calendarDateView;
      CalendarDateView calendarDateView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDateView == null) {
        break missingId;
      }

      id = R.id.iv_next;
      // The result is cast to XUIAlphaImageView here, so an ordinary ImageView under iv_next
      // throws ClassCastException rather than being reported as missing.
      XUIAlphaImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      XUIAlphaImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four views are found. The cast to LinearLayout is the last check and
      // throws ClassCastException for any other root type.
      return new DialogCalendarBinding((LinearLayout) rootView, calendarDateView, ivNext,
          ivPrevious, tvTitle);
    }
    // Translates the failing id into its package:id/entry name, for example ending in
    // id/iv_previous, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
