/*
 * Binds the delete icon, avatar, title and subtitle of a selected-member item. inflate attaches
 * the item layout to the given parent and binds that parent, so getRoot returns the parent rather
 * than a view from the layout. bind accepts any View as root and requires all four children,
 * reporting only the first one missing.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class SelectedMemberItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitleText;

  private SelectedMemberItemBinding(@NonNull View rootView, @NonNull ImageView deleteIcon, @NonNull AvatarView avatarView, @NonNull TextView titleText, @NonNull TextView subTitleText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMemberItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this check fails early with
    // the argument name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent itself is bound, a second item inflated into the same parent would bind the
    // first item's views: each lookup returns the earliest match under parent.
    inflater.inflate(R.layout.wm_open_app_share_selected_member_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectedMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectedMemberDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.avSelectedMember;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvSelectedMemberTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSelectedMemberSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      // The root is passed through with no cast, so any View type works as long as the four
      // children are found.
      return new SelectedMemberItemBinding(rootView, deleteIcon, avatarView, titleText, subTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

