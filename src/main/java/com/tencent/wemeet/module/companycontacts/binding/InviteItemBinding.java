/*
 * Holds typed references to one invite entry's avatar, delete icon, job title and name label.
 * inflate writes the entry's views into parent and then binds against parent. bind finds the four
 * children in order and throws on the first that is absent, naming its resource. Because binding
 * targets parent, one parent should hold one entry; a second inflate into the same parent leaves
 * bind matching the first child it finds for each id.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class InviteItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView nameText;

  private InviteItemBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView deleteIcon, @NonNull TextView jobTitle, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.deleteIcon = deleteIcon;
    this.jobTitle = jobTitle;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_company_contacts_invite_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteItemBinding bind(@NonNull View rootView) {
    // Each id assignment precedes its lookup, so after a break, id is exactly the id that was not
    // found. For example, missing ivDelete yields a message naming ivDelete, while avatarView was
    // already found.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so each public field is non-null.
      return new InviteItemBinding(rootView, avatarView, deleteIcon, jobTitle, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
