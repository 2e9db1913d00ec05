/*
 * Binds the black header's actionButton text and its leftButton and rightButton images. inflate
 * puts the layout's views into a given parent and binds from it. bind looks up the three views in
 * that order and returns a binding only when all three exist, so callers can use every field
 * without null checks. If one is missing, bind ends in a NullPointerException that names it.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_black_header, the content of WmBlackHeaderView.
 */
public final class BundleCallback implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  /**
   * The constructor is private, so a binding only comes from bind, once all three views have been
   * found.
   */
  private BundleCallback(@NonNull View rootView, @NonNull TextView actionButton, @NonNull ImageView leftButton, @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BundleCallback inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_black_header, parent);
    return bind(parent);
  }

  @NonNull
  public static BundleCallback bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block. id then holds the id of the first view
    // not found; for example, if leftButton is absent, rightButton is never looked up.
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new BundleCallback(rootView, actionButton, leftButton, rightButton);
    }
    // getResourceName turns the integer id back into its package:type/name form, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
