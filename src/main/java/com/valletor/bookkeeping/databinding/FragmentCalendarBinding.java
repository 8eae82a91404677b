/*
 * Wraps the fragment_calendar layout: a FrameLayout root plus ten required children, among them
 * the calendar layout and view, a RecyclerView, navigation images and two text views. Either
 * inflate overload inflates the layout and delegates to bind. bind resolves each child by id in
 * declaration order, so the first missing id decides the exception message. When every lookup
 * succeeds, the private constructor copies the views into final public fields that callers then
 * use directly.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.valletor.bookkeeping.R;

public final class FragmentCalendarBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the view it is given to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * A FrameLayout child distinct from the root; both share the same class, but only the root is
   * reached through getRoot.
   */
  @NonNull
  public final FrameLayout flCurrent;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDayRange;

  /**
   * Reachable only from bind, which has already confirmed that each argument is non-null.
   */
  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDateRange, @NonNull TextView tvDayRange) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.recyclerView = recyclerView;
    this.tvDateRange = tvDateRange;
    this.tvDayRange = tvDayRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated tree stays detached and the root's layout_ attributes have no
    // parent to create parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so its return value is always the layout's own
    // root, which bind requires. The optional attachment is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each failed lookup leaves this labelled block early, carrying the failing id with it;
    // falling off the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id can
      // never satisfy one of these lookups.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      // The result is cast to CalendarView at this assignment, so a view of another class using
      // this id throws ClassCastException rather than returning null.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = ViewBindings.findChildViewById(rootView, id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_day_range;
      TextView tvDayRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRange == null) {
        break missingId;
      }

      // The final cast requires the inflated root to be a FrameLayout; with a different root class
      // this throws after all ten lookups have passed.
      return new FragmentCalendarBinding((FrameLayout) rootView, calendarLayout, calendarView,
          flCurrent, imgAdd, imgBack, imgLeft, imgRight, recyclerView, tvDateRange, tvDayRange);
    }
    // Looks up the name of the id left by the break. For example, a missing recycler_view with all
    // earlier views present yields a message ending in ":id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
