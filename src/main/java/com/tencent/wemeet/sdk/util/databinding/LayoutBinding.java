/*
 * Binds the form input's merged content: a title, an edit field, and two nested row bindings for
 * the top and bottom wrappers. inflate puts the merge layout into parent and binds from parent.
 * bind looks up four ids in a fixed order, and for each wrapper it passes the found view to that
 * row's own bind. The first missing view stops the search and the exception names it, so only one
 * missing id is reported even when several are absent.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_form_input, the content of WmFormInputView.
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a plain view; its getRoot is the FrameLayout found under
   * bottomWrapper.
   */
  @NonNull
  public final FormInputBottomBinding bottomWrapper;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView titleView;

  /**
   * A nested binding for the top row; its getRoot is the FrameLayout found under topWrapper.
   */
  @NonNull
  public final FormInputTopBinding topWrapper;

  private LayoutBinding(@NonNull View rootView, @NonNull FormInputBottomBinding bottomWrapper, @NonNull EditText contentEdit, @NonNull TextView titleView, @NonNull FormInputTopBinding topWrapper) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.contentEdit = contentEdit;
    this.titleView = titleView;
    this.topWrapper = topWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_form_input, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bottomWrapper, contentEdit, titleView, topWrapper. For example,
      // if contentEdit and topWrapper are both absent, the message names contentEdit.
      id = R.id.bottomWrapper;
      View bottomWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapperView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A bottomWrapper that is not a
      // FrameLayout therefore throws ClassCastException here, not the missing-view exception.
      FormInputBottomBinding bottomWrapper = FormInputBottomBinding.bind(bottomWrapperView);

      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topWrapper;
      View topWrapperView = ViewBindings.findChildViewById(rootView, id);
      if (topWrapperView == null) {
        break missingId;
      }
      FormInputTopBinding topWrapper = FormInputTopBinding.bind(topWrapperView);

      return new LayoutBinding(rootView, bottomWrapper, contentEdit, titleView, topWrapper);
    }
    // id holds the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
