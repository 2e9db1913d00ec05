/*
 * Wraps one contact row: bind takes an already inflated row view and collects its divider, avatar
 * and two text views into final fields. It treats the row view itself as both the binding root and
 * the content layout. Lookups stop at the first absent id, which is then reported by name in a
 * NullPointerException. No inflate method exists here, so callers must inflate the row layout
 * themselves before calling bind.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.meeting.AvatarBorderView;

public final class InviteContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AvatarBorderView ivAvatar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvRoleText;

  @NonNull
  public final TextView tvSearchContactsName;

  private InviteContactItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull AvatarBorderView ivAvatar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvRoleText, @NonNull TextView tvSearchContactsName) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.contentLayout = contentLayout;
    this.tvRoleText = tvRoleText;
    this.tvSearchContactsName = tvSearchContactsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InviteContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order divider, ivAvatar, tvRoleText, tvSearchContactsName, and only
    // the first missing one appears in the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarBorderView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The content layout is the root view itself
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvRoleText;
      TextView tvRoleText = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleText == null) {
        break missingId;
      }

      id = R.id.tvSearchContactsName;
      TextView tvSearchContactsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContactsName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even when all
      // four children were found.
      return new InviteContactItemBinding((ConstraintLayout) rootView, divider, ivAvatar,
          contentLayout, tvRoleText, tvSearchContactsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
