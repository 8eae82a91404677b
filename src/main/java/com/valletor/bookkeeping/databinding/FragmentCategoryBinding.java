/*
 * Binds the fragment_category layout, whose root is a RelativeLayout, to ten required children: a
 * scroll container, two images, a tab row with two text tabs, two RecyclerViews, a RelativeLayout
 * nav bar and a title. Both inflate methods route through bind. bind checks each id in turn and
 * either builds the binding or throws on the first absent one. Afterwards the final fields give
 * callers direct, typed access to those children for as long as they hold the binding.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * Root of the tree, handed back by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView categoryContent;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView, separate from recyclerView; each is found under its own id, so both
   * must be present.
   */
  @NonNull
  public final RecyclerView recyclerViewIncome;

  @NonNull
  public final TextView tabExpense;

  @NonNull
  public final TextView tabIncome;

  /**
   * A RelativeLayout child, distinct from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final RelativeLayout topNav;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, so every stored view has already been found and is non-null.
   */
  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView categoryContent, @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull LinearLayout llTab, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewIncome, @NonNull TextView tabExpense,
      @NonNull TextView tabIncome, @NonNull RelativeLayout topNav, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.categoryContent = categoryContent;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.recyclerViewIncome = recyclerViewIncome;
    this.tabExpense = tabExpense;
    this.tabIncome = tabIncome;
    this.topNav = topNav;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with null parent and no attachment; the caller must attach the returned root itself
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the returned View is the layout's root
    // rather than parent. parent only supplies layout parameters here, and addView performs the
    // attachment when asked.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A break from any lookup exits here with id already set to the view that was not found.
    missingId: {
      id = R.id.category_content;
      // The lookup returns null when no view below rootView has this id; a view with this id but
      // another class fails the ScrollView cast with ClassCastException.
      ScrollView categoryContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryContent == null) {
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

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // recyclerView and recyclerViewIncome use different ids, so finding one does not satisfy the
      // other.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIncome;
      RecyclerView recyclerViewIncome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIncome == null) {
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

      id = R.id.top_nav;
      RelativeLayout topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the cast then requires the root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new FragmentCategoryBinding((RelativeLayout) rootView, categoryContent, imgAdd,
          imgBack, llTab, recyclerView, recyclerViewIncome, tabExpense, tabIncome, topNav, tvTitle);
    }
    // Turns the failing id into its resource name. For example, if only tab_income is absent, the
    // message ends in ":id/tab_income".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
