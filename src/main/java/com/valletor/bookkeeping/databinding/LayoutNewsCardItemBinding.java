/*
 * Exposes the widgets of one news card: the author's avatar and name, a tag, title and summary, a
 * picture, and read, praise and comment counters with their icons. A binding is obtained from
 * inflate, which builds the layout_news_card_item tree and passes its root on, or from bind given
 * an existing root. bind looks up eleven children by id one after another and returns a binding
 * only when every one is found. The first absent child stops the remaining lookups and raises a
 * NullPointerException carrying its resource name. The root is cast to LinearLayout, so the
 * layout's top element must be one.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.valletor.bookkeeping.R;

public final class LayoutNewsCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final RadiusImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private and called only from bind, so every instance comes from a
   * successful lookup of all its children.
   */
  private LayoutNewsCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivComment,
      @NonNull RadiusImageView ivImage, @NonNull AppCompatImageView ivPraise,
      @NonNull TextView tvComment, @NonNull TextView tvPraise, @NonNull TextView tvRead,
      @NonNull TextView tvSummary, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivComment = ivComment;
    this.ivImage = ivImage;
    this.ivPraise = ivPraise;
    this.tvComment = tvComment;
    this.tvPraise = tvPraise;
    this.tvRead = tvRead;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut inflates without a parent, so the root gets no layout parameters from a
   * container and is not attached to one.
   */
  @NonNull
  public static LayoutNewsCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by a separate addView after inflation, which requires a non-null
   * parent when it is true.
   */
  @NonNull
  public static LayoutNewsCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_news_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsCardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order from iv_avatar to tv_user_name, and id always holds the
    // last id attempted. If tv_read and tv_tag are both missing, the exception therefore reports
    // tv_read.
    missingId: {
      id = R.id.iv_avatar;
      RadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RadiusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      AppCompatImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new LayoutNewsCardItemBinding((LinearLayout) rootView, ivAvatar, ivComment, ivImage,
          ivPraise, tvComment, tvPraise, tvRead, tvSummary, tvTag, tvTitle, tvUserName);
    }
    // This point is reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
