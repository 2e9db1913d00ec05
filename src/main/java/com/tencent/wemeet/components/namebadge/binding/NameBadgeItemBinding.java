/*
 * Wraps the inflated badge item layout: inflate creates the FrameLayout root and optionally adds
 * it to a parent, then bind looks up the badge text below that root. bind throws a
 * NullPointerException naming the id when badgeText is absent, and a ClassCastException if the
 * root is not a FrameLayout.
 */
package com.tencent.wemeet.components.namebadge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.R;

/**
 * Binding of one badge item: its text, inside a root the item view adds to itself.
 */
public final class NameBadgeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView badgeText;

  private NameBadgeItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameBadgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the returned view the layout's own root. parent only supplies
    // layout params, and attaching is done by addView when asked.
    View root = inflater.inflate(R.layout.wm_name_badge_view_name_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameBadgeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast to succeed.
      return new NameBadgeItemBinding((FrameLayout) rootView, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
