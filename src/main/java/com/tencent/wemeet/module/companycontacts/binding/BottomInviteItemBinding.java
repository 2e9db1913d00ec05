/*
 * Binds a small invite item that holds a single AvatarView with id avatarView. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so the binding's root
 * is the caller's container. bind throws a NullPointerException naming avatarView if it is not
 * found under the root.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class BottomInviteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  private BottomInviteItemBinding(@NonNull View rootView, @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent"; the @NonNull annotation alone does not
    // stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent without an attach flag attaches the item views to it, so
    // the avatar can then be found by binding parent.
    inflater.inflate(R.layout.wm_company_contacts_bottom_invite_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomInviteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar id is searched among all children of the root, so if parent already held
      // another view with this id, that view could be the one found.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      return new BottomInviteItemBinding(rootView, avatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
