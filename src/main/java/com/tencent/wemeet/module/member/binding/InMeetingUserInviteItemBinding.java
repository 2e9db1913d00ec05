/*
 * Binds an in-meeting invite row: an avatar, user name, invite-state text, and an action area with
 * a main and a sub icon. inflate inflates the row layout into a given parent and binds that
 * parent, so the parent itself becomes the root. bind alone can wrap any view that already holds
 * these children. Each id is required, and a missing one raises a NullPointerException with its
 * resource name.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class InMeetingUserInviteItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root comes from the caller, which after inflate is the
   * parent, rather than from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView subActionIcon;

  @NonNull
  public final TextView inviteState;

  @NonNull
  public final TextView userName;

  private InMeetingUserInviteItemBinding(@NonNull View rootView, @NonNull ImageView actionIcon,
      @NonNull LinearLayout actionLayout, @NonNull AvatarView avatar,
      @NonNull ImageView subActionIcon, @NonNull TextView inviteState, @NonNull TextView userName) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.avatar = avatar;
    this.subActionIcon = subActionIcon;
    this.inviteState = inviteState;
    this.userName = userName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingUserInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it. That is why the
    // following bind searches the parent rather than a returned view.
    inflater.inflate(R.layout.wm_in_meeting_user_invite_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InMeetingUserInviteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionIv;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subActionIv;
      ImageView subActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (subActionIcon == null) {
        break missingId;
      }

      id = R.id.tvInviteState;
      TextView inviteState = ViewBindings.findChildViewById(rootView, id);
      if (inviteState == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Unlike the bindings with typed roots in this package, no cast is needed here: any View
      // type is accepted as the root.
      return new InMeetingUserInviteItemBinding(rootView, actionIcon, actionLayout, avatar,
          subActionIcon, inviteState, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
