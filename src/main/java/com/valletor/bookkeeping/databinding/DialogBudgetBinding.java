/*
 * Binds a small dialog layout rooted at a LinearLayout, holding a button, an EditText, an
 * ImageView and a title TextView. inflate creates the tree and defers to bind. bind checks the
 * four ids in order and builds an immutable holder only when all of them resolve.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.bookkeeping.R;

public final class DialogBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after each of the four views has been checked
   * non-null.
   */
  private DialogBudgetBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etNumber, @NonNull ImageView imgClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etNumber = etNumber;
    this.imgClose = imgClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. Without a parent, the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The parent, if given, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_budget, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block is the only route to the exception below. A full pass
    // returns inside it.
    missingId: {
      // Order matters for error reporting: with btn_confirm and tv_title both missing, btn_confirm
      // is the one named.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_number;
      // The found view is cast to EditText at this assignment, so a plain TextView with this id
      // throws ClassCastException instead of breaking out.
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups. Any other root type fails
      // with ClassCastException at this point.
      return new DialogBudgetBinding((LinearLayout) rootView, btnConfirm, etNumber, imgClose,
          tvTitle);
    }
    // getResourceName gives a package:id/entry string, such as one ending in id/img_close, which
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
