/*
 * Binds the fragment_property layout, a LinearLayout root with twenty-five typed child views. Most
 * children come in four groups named credit, finance, recharge and savings, each with a
 * SwipeRecyclerView list, an add ImageView and a pair of Accout and Title text views; credit,
 * finance and recharge also have their own content frame. Three more text views carry the net
 * assets, total assets and total liabilities, and separate image views serve as eye and back
 * controls. inflate builds the tree and passes it to bind, which must find every one of the
 * twenty-five children before it returns an instance; otherwise it throws naming the first missing
 * ID.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valletor.bookkeeping.R;

public final class FragmentPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from content_frame, distinct from the three group frames below; all four are
   * LinearLayouts, so the compiler cannot catch using one in place of another.
   */
  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final LinearLayout creditContentFrame;

  /**
   * Typed as the library's SwipeRecyclerView, so the view under credit_list must be that class or
   * a subclass, or the assignment in bind throws ClassCastException; the same holds for the other
   * three lists.
   */
  @NonNull
  public final SwipeRecyclerView creditList;

  @NonNull
  public final LinearLayout financeContentFrame;

  @NonNull
  public final SwipeRecyclerView financeList;

  /**
   * One add image per group; code that walks the four groups together finds a list, an add image,
   * an Accout text and a Title text for each, but a content frame for only three, since savings
   * has no frame field.
   */
  @NonNull
  public final ImageView imgAddCredit;

  @NonNull
  public final ImageView imgAddFinance;

  @NonNull
  public final ImageView imgAddRecharge;

  @NonNull
  public final ImageView imgAddSavings;

  /**
   * imgEye and ivBack are the only image views not tied to one of the four groups.
   */
  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout rechargeContentFrame;

  @NonNull
  public final SwipeRecyclerView rechargeList;

  @NonNull
  public final SwipeRecyclerView savingsList;

  @NonNull
  public final TextView tvCreditAccout;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvFinanceAccout;

  @NonNull
  public final TextView tvFinanceTitle;

  /**
   * tvNetAssets, tvTotalAssets and tvTotalLiabilities are independent TextViews; nothing in this
   * class computes or links their values, so they show only whatever text callers set.
   */
  @NonNull
  public final TextView tvNetAssets;

  @NonNull
  public final TextView tvRechargeAccout;

  @NonNull
  public final TextView tvRechargeTitle;

  @NonNull
  public final TextView tvSavingsAccout;

  @NonNull
  public final TextView tvSavingsTitle;

  @NonNull
  public final TextView tvTotalAssets;

  @NonNull
  public final TextView tvTotalLiabilities;

  /**
   * Twenty-five child parameters, many sharing a type: eight consecutive TextViews close the list
   * and four SwipeRecyclerViews are spread through it, so a swapped argument still compiles and
   * silently binds the wrong view.
   */
  private FragmentPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentFrame, @NonNull LinearLayout creditContentFrame,
      @NonNull SwipeRecyclerView creditList, @NonNull LinearLayout financeContentFrame,
      @NonNull SwipeRecyclerView financeList, @NonNull ImageView imgAddCredit,
      @NonNull ImageView imgAddFinance, @NonNull ImageView imgAddRecharge,
      @NonNull ImageView imgAddSavings, @NonNull ImageView imgEye, @NonNull ImageView ivBack,
      @NonNull LinearLayout rechargeContentFrame, @NonNull SwipeRecyclerView rechargeList,
      @NonNull SwipeRecyclerView savingsList, @NonNull TextView tvCreditAccout,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvFinanceAccout,
      @NonNull TextView tvFinanceTitle, @NonNull TextView tvNetAssets,
      @NonNull TextView tvRechargeAccout, @NonNull TextView tvRechargeTitle,
      @NonNull TextView tvSavingsAccout, @NonNull TextView tvSavingsTitle,
      @NonNull TextView tvTotalAssets, @NonNull TextView tvTotalLiabilities) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.creditContentFrame = creditContentFrame;
    this.creditList = creditList;
    this.financeContentFrame = financeContentFrame;
    this.financeList = financeList;
    this.imgAddCredit = imgAddCredit;
    this.imgAddFinance = imgAddFinance;
    this.imgAddRecharge = imgAddRecharge;
    this.imgAddSavings = imgAddSavings;
    this.imgEye = imgEye;
    this.ivBack = ivBack;
    this.rechargeContentFrame = rechargeContentFrame;
    this.rechargeList = rechargeList;
    this.savingsList = savingsList;
    this.tvCreditAccout = tvCreditAccout;
    this.tvCreditTitle = tvCreditTitle;
    this.tvFinanceAccout = tvFinanceAccout;
    this.tvFinanceTitle = tvFinanceTitle;
    this.tvNetAssets = tvNetAssets;
    this.tvRechargeAccout = tvRechargeAccout;
    this.tvRechargeTitle = tvRechargeTitle;
    this.tvSavingsAccout = tvSavingsAccout;
    this.tvSavingsTitle = tvSavingsTitle;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalLiabilities = tvTotalLiabilities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_ attributes get no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by inflate, so bind sees the same root
    // either way and the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so a null result exits the block with id naming
    // the view that was absent. The order is by ID name, not by group: a layout missing both
    // img_eye and tv_net_assets reports img_eye, the tenth lookup, and never reaches
    // tv_net_assets, the nineteenth.
    missingId: {
      id = R.id.content_frame;
      LinearLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.credit_content_frame;
      LinearLayout creditContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (creditContentFrame == null) {
        break missingId;
      }

      id = R.id.credit_list;
      SwipeRecyclerView creditList = ViewBindings.findChildViewById(rootView, id);
      if (creditList == null) {
        break missingId;
      }

      id = R.id.finance_content_frame;
      LinearLayout financeContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (financeContentFrame == null) {
        break missingId;
      }

      id = R.id.finance_list;
      SwipeRecyclerView financeList = ViewBindings.findChildViewById(rootView, id);
      if (financeList == null) {
        break missingId;
      }

      id = R.id.img_add_credit;
      ImageView imgAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (imgAddCredit == null) {
        break missingId;
      }

      id = R.id.img_add_finance;
      ImageView imgAddFinance = ViewBindings.findChildViewById(rootView, id);
      if (imgAddFinance == null) {
        break missingId;
      }

      id = R.id.img_add_recharge;
      ImageView imgAddRecharge = ViewBindings.findChildViewById(rootView, id);
      if (imgAddRecharge == null) {
        break missingId;
      }

      id = R.id.img_add_savings;
      ImageView imgAddSavings = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSavings == null) {
        break missingId;
      }

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recharge_content_frame;
      LinearLayout rechargeContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContentFrame == null) {
        break missingId;
      }

      id = R.id.recharge_list;
      SwipeRecyclerView rechargeList = ViewBindings.findChildViewById(rootView, id);
      if (rechargeList == null) {
        break missingId;
      }

      // savings_list follows recharge_list with no frame lookup between them, since the savings
      // group has no content frame; it still comes before every text view, so a layout lacking
      // both savings_list and tv_credit_accout reports savings_list.
      id = R.id.savings_list;
      SwipeRecyclerView savingsList = ViewBindings.findChildViewById(rootView, id);
      if (savingsList == null) {
        break missingId;
      }

      id = R.id.tv_credit_accout;
      TextView tvCreditAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAccout == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_finance_accout;
      TextView tvFinanceAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceAccout == null) {
        break missingId;
      }

      id = R.id.tv_finance_title;
      TextView tvFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_net_assets;
      TextView tvNetAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAssets == null) {
        break missingId;
      }

      id = R.id.tv_recharge_accout;
      TextView tvRechargeAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAccout == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_savings_accout;
      TextView tvSavingsAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsAccout == null) {
        break missingId;
      }

      id = R.id.tv_savings_title;
      TextView tvSavingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_liabilities;
      TextView tvTotalLiabilities = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiabilities == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast to LinearLayout is the final
      // check and throws ClassCastException if the root is of another class.
      return new FragmentPropertyBinding((LinearLayout) rootView, contentFrame,
          creditContentFrame, creditList, financeContentFrame, financeList, imgAddCredit,
          imgAddFinance, imgAddRecharge, imgAddSavings, imgEye, ivBack, rechargeContentFrame,
          rechargeList, savingsList, tvCreditAccout, tvCreditTitle, tvFinanceAccout, tvFinanceTitle,
          tvNetAssets, tvRechargeAccout, tvRechargeTitle, tvSavingsAccout, tvSavingsTitle,
          tvTotalAssets, tvTotalLiabilities);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_total_liabilities
    // produces a message ending in id/tv_total_liabilities.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
