/*
 * Gives typed fields for the count text, the picture and the user-name text of a layout rooted in
 * a ConstraintLayout. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind resolves the three children by ID in declaration order and uses the root itself for
 * handupTipsLayout. It throws NullPointerException naming the first absent ID.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class HandupTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView handupTipsCount;

  @NonNull
  public final AppCompatImageView handupTipsPic;

  @NonNull
  public final TextView handupTipsUserName;

  @NonNull
  public final ConstraintLayout handupTipsLayout;

  private HandupTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView handupTipsCount,
      @NonNull AppCompatImageView handupTipsPic, @NonNull TextView handupTipsUserName,
      @NonNull ConstraintLayout handupTipsLayout) {
    this.rootView = rootView;
    this.handupTipsCount = handupTipsCount;
    this.handupTipsPic = handupTipsPic;
    this.handupTipsUserName = handupTipsUserName;
    this.handupTipsLayout = handupTipsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandupTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation never attaches the view by itself. Attaching is
    // done explicitly, and once, by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.wm_layout_handup_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandupTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.handupTipsCount;
      TextView handupTipsCount = ViewBindings.findChildViewById(rootView, id);
      if (handupTipsCount == null) {
        break missingId;
      }

      id = R.id.handupTipsPic;
      AppCompatImageView handupTipsPic = ViewBindings.findChildViewById(rootView, id);
      if (handupTipsPic == null) {
        break missingId;
      }

      id = R.id.handupTipsUserName;
      TextView handupTipsUserName = ViewBindings.findChildViewById(rootView, id);
      if (handupTipsUserName == null) {
        break missingId;
      }

      // No lookup is made for handupTipsLayout because it is the root, so it always equals
      // getRoot(). A root of another type fails this cast with ClassCastException.
      ConstraintLayout handupTipsLayout = (ConstraintLayout) rootView;

      return new HandupTipsBinding((ConstraintLayout) rootView, handupTipsCount, handupTipsPic,
          handupTipsUserName, handupTipsLayout);
    }
    // id still holds the value set just before the failed lookup. If the count and picture are
    // found but the user-name text is not, the message ends with id/handupTipsUserName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
