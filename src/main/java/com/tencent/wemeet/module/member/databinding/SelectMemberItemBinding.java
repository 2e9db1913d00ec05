/*
 * Binds the four child views of a member-picker row (title, subtitle, avatar and check mark) to
 * typed fields. inflate adds the row layout into an existing parent and then passes that parent to
 * bind, so the parent itself becomes the root. bind can also be called on a view that was inflated
 * elsewhere.
 */
package com.tencent.wemeet.module.member.databinding;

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

public final class SelectMemberItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView checkView;

  private SelectMemberItemBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView subTitleText, @NonNull AvatarView avatarView, @NonNull ImageView checkView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.avatarView = avatarView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMemberItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with a NullPointerException naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root, the layout is attached to parent and the returned view is not kept,
    // so the lookups in bind search parent.
    inflater.inflate(R.layout.wm_open_app_share_select_member_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectMemberItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so breaking out of the block leaves it naming the missing
    // view. Lookups run title, subtitle, avatar, check; if the title is found but not the
    // subtitle, the message names tvSelectMemberSubTitle.
    int id;
    missingId: {
      id = R.id.tvSelectMemberTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSelectMemberSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.avSelectMember;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivSelectMemberCheck;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      return new SelectMemberItemBinding(rootView, titleText, subTitleText, avatarView, checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

