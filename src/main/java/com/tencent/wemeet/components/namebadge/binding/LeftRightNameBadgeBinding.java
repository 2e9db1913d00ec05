/*
 * Puts the left-right badge layout into a given parent and binds its two items, found under that
 * parent, which getRoot then returns. Because inflate hands parent to bind, the layout's ids must
 * sit below parent. A parent that already holds both ids can be bound directly with bind.
 */
package com.tencent.wemeet.components.namebadge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeItemView;
import com.tencent.wemeet.components.namebadge.R;

/**
 * Holds the main and secondary items of the left-right badge layout, which is inflated into a
 * parent that then serves as the root.
 */
public final class LeftRightNameBadgeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NameBadgeItemView mainItem;

  @NonNull
  public final NameBadgeItemView secondaryItem;

  private LeftRightNameBadgeBinding(@NonNull View rootView, @NonNull NameBadgeItemView mainItem, @NonNull NameBadgeItemView secondaryItem) {
    this.rootView = rootView;
    this.mainItem = mainItem;
    this.secondaryItem = secondaryItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftRightNameBadgeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is not kept, since
    // bind works from parent itself.
    inflater.inflate(R.layout.wm_name_badge_view_left_right_name_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static LeftRightNameBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break makes the message name the first view
    // not found: mainItem when neither item exists.
    missingId: {
      id = R.id.mainItem;
      NameBadgeItemView mainItem = ViewBindings.findChildViewById(rootView, id);
      if (mainItem == null) {
        break missingId;
      }

      id = R.id.secondaryItem;
      NameBadgeItemView secondaryItem = ViewBindings.findChildViewById(rootView, id);
      if (secondaryItem == null) {
        break missingId;
      }

      return new LeftRightNameBadgeBinding(rootView, mainItem, secondaryItem);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
