/*
 * Wraps the avatar layout, a ConstraintLayout root holding a CircularImageView and a TextView, so
 * callers get typed references instead of repeated lookups. Callers either call inflate, which
 * builds the layout and passes the new root to bind, or call bind directly on a root they already
 * have. bind resolves both children before constructing, so a returned binding always has every
 * field set.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.CircularImageView;

public final class BusinessCardAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView ivAvatarImage;

  @NonNull
  public final TextView tvAvatarText;

  private BusinessCardAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView ivAvatarImage, @NonNull TextView tvAvatarText) {
    this.rootView = rootView;
    this.ivAvatarImage = ivAvatarImage;
    this.tvAvatarText = tvAvatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent can still supply layout params, then attaches by
    // hand only when asked; the same root then goes to bind.
    View root = inflater.inflate(R.layout.wm_view_business_card_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCardAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAvatarImage;
      CircularImageView ivAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarImage == null) {
        break missingId;
      }

      id = R.id.tvAvatarText;
      TextView tvAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarText == null) {
        break missingId;
      }

      // The root is cast, so a rootView that is not a ConstraintLayout fails here with
      // ClassCastException even when both children exist.
      return new BusinessCardAvatarBinding((ConstraintLayout) rootView, ivAvatarImage, tvAvatarText);
    }
    // The id holds whichever lookup failed; getResourceName turns it into the resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
