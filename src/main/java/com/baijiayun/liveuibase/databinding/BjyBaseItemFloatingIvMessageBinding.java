/*
 * Binds a floating message item to typed fields: an avatar, a CheckImageView content image and an
 * inner ConstraintLayout container. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the three children by id in order and throws, naming the first id it cannot
 * find, before any binding object is created.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;

public final class BjyBaseItemFloatingIvMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView floatingAvatarIv;

  @NonNull
  public final CheckImageView floatingContentIv;

  @NonNull
  public final ConstraintLayout floatingRealItem;

  /**
   * The constructor stores the views as given, with no checks of its own; bind is the path that
   * verifies every view exists first.
   */
  public BjyBaseItemFloatingIvMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView floatingAvatarIv, @NonNull CheckImageView floatingContentIv,
      @NonNull ConstraintLayout floatingRealItem) {
    this.rootView = rootView;
    this.floatingAvatarIv = floatingAvatarIv;
    this.floatingContentIv = floatingContentIv;
    this.floatingRealItem = floatingRealItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_item_floating_iv_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemFloatingIvMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor call and lands at the
    // throw below, with id set to the missing view.
    missingId: {
      id = R.id.floating_avatar_iv;
      ImageFilterView floatingAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingAvatarIv == null) {
        break missingId;
      }

      id = R.id.floating_content_iv;
      CheckImageView floatingContentIv = ViewBindings.findChildViewById(rootView, id);
      if (floatingContentIv == null) {
        break missingId;
      }

      // floating_real_item is found by a lookup under the root rather than taken from the root
      // itself, so it is a separate view from rootView.
      id = R.id.floating_real_item;
      ConstraintLayout floatingRealItem = ViewBindings.findChildViewById(rootView, id);
      if (floatingRealItem == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. It throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new BjyBaseItemFloatingIvMessageBinding((ConstraintLayout) rootView,
          floatingAvatarIv, floatingContentIv, floatingRealItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
