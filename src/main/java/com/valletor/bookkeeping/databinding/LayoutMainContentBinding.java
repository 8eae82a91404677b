/*
 * Gives typed access to the main content layout: a ViewPager, a BottomNavigationView and two
 * LinearLayout banner containers under a LinearLayout root. The inflate overloads create the view
 * tree and hand it to bind, while bind alone serves a tree inflated elsewhere. In both cases
 * construction succeeds only when all four children are found; otherwise a NullPointerException
 * reports the missing id.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valletor.bookkeeping.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Both banner fields are LinearLayouts with separate ids, fl_banner_ad and ll_banner_ad, so each
   * must exist in the layout.
   */
  @NonNull
  public final LinearLayout flBannerAd;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final ViewPager viewPager;

  private LayoutMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayout flBannerAd,
      @NonNull LinearLayout llBannerAd, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.flBannerAd = flBannerAd;
    this.llBannerAd = llBannerAd;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating detached lets parent shape the root's layout parameters without
   * adding the root to it. The explicit addView then attaches the root only when asked to.
   */
  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable tracks the current lookup so the code after the block can resolve its
    // resource name. With bottom_navigation present but fl_banner_ad absent, the message ends in
    // fl_banner_ad.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fl_banner_ad;
      LinearLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      id = R.id.ll_banner_ad;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutMainContentBinding((LinearLayout) rootView, bottomNavigation, flBannerAd,
          llBannerAd, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
