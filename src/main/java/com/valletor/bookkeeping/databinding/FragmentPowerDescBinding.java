/*
 * Binds the fragment_power_desc layout, exposing its SwitchButton and a TextView as typed fields
 * beside the LinearLayout root. inflate builds the tree and hands it to bind, which looks up both
 * children and throws if either is absent, so a returned binding never holds a null view.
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

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.valletor.bookkeeping.R;

public final class FragmentPowerDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbState;

  @NonNull
  public final TextView tvCopyright;

  private FragmentPowerDescBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton sbState,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.sbState = sbState;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_power_desc, parent, false);
    // The tree is inflated detached; only here is it added to parent, and bind gets the same root
    // whether or not that happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerDescBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // sb_state is checked before tv_copyright; if both are missing the exception names sb_state,
      // because the first null leaves the block with id still holding that value.
      id = R.id.sb_state;
      SwitchButton sbState = ViewBindings.findChildViewById(rootView, id);
      if (sbState == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentPowerDescBinding((LinearLayout) rootView, sbState, tvCopyright);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
