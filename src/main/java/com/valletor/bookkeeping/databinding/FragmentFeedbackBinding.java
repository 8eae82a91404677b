/*
 * Binds the fragment_feedback layout, a LinearLayout root, to four required children: a
 * phone-number EditText, a multi-line content editor, a submit Button and a LinearLayout. inflate
 * builds the tree and passes it to bind. bind finds each child by id in order and throws on the
 * first absent one. Otherwise it stores them in final public fields.
 */
package com.valletor.bookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.valletor.bookkeeping.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final MultiLineEditText feedbackEtContent;

  @NonNull
  public final Button feedbackSubmit;

  @NonNull
  public final LinearLayout fileLayoutImport;

  /**
   * Private, so only bind, after its null checks, can produce an instance.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneNumber,
      @NonNull MultiLineEditText feedbackEtContent, @NonNull Button feedbackSubmit,
      @NonNull LinearLayout fileLayoutImport) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.feedbackEtContent = feedbackEtContent;
    this.feedbackSubmit = feedbackSubmit;
    this.fileLayoutImport = fileLayoutImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, and its XML layout parameters
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call so that the inflated root, not parent, is returned. The
    // addView below performs any attachment, and a null parent there throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view.
    missingId: {
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.feedback_et_content;
      // The result is cast to MultiLineEditText here, so a plain view carrying this id throws
      // ClassCastException.
      MultiLineEditText feedbackEtContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtContent == null) {
        break missingId;
      }

      id = R.id.feedback_submit;
      Button feedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.file_layout_import;
      LinearLayout fileLayoutImport = ViewBindings.findChildViewById(rootView, id);
      if (fileLayoutImport == null) {
        break missingId;
      }

      // All four lookups have passed; the root must be a LinearLayout or this cast throws.
      return new FragmentFeedbackBinding((LinearLayout) rootView, etPhoneNumber, feedbackEtContent,
          feedbackSubmit, fileLayoutImport);
    }
    // Names the failing id. For example, a missing feedback_submit yields a message ending in
    // ":id/feedback_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
