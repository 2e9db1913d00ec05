/*
 * Binds an invite-option row: an add-member button, a spacer, three icons and two text views.
 * inflate adds the layout's views directly into the given parent and then binds against that
 * parent. bind can also be used alone on a tree that is already inflated. Any absent required id
 * stops binding with an exception naming that id.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;

public final class InviteOptionBinding implements ViewBinding {
  /**
   * Is whatever view bind received. After inflate it is the caller's parent container, not a new
   * root created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WMIconImageButton addMemberButton;

  @NonNull
  public final Space descSpace;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView newTipIcon;

  @NonNull
  public final TextView inviteCount;

  @NonNull
  public final TextView labelMember;

  private InviteOptionBinding(@NonNull View rootView,
      @NonNull WMIconImageButton addMemberButton, @NonNull Space descSpace,
      @NonNull ImageView helpIcon, @NonNull ImageView iconImage, @NonNull ImageView newTipIcon,
      @NonNull TextView inviteCount, @NonNull TextView labelMember) {
    this.rootView = rootView;
    this.addMemberButton = addMemberButton;
    this.descSpace = descSpace;
    this.helpIcon = helpIcon;
    this.iconImage = iconImage;
    this.newTipIcon = newTipIcon;
    this.inviteCount = inviteCount;
    this.labelMember = labelMember;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why the next line binds against parent itself, and why calling inflate twice
    // on one parent adds a second copy.
    inflater.inflate(R.layout.wm_invite_option_common, parent);
    return bind(parent);
  }

  /**
   * Searches beneath rootView for the seven ids in the order below. The first one absent ends the
   * search, and later ids are not checked.
   */
  @NonNull
  public static InviteOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btAddMember;
      WMIconImageButton addMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (addMemberButton == null) {
        break missingId;
      }

      id = R.id.descSpace;
      Space descSpace = ViewBindings.findChildViewById(rootView, id);
      if (descSpace == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivNewTip;
      ImageView newTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (newTipIcon == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView inviteCount = ViewBindings.findChildViewById(rootView, id);
      if (inviteCount == null) {
        break missingId;
      }

      id = R.id.tvLabelMember;
      TextView labelMember = ViewBindings.findChildViewById(rootView, id);
      if (labelMember == null) {
        break missingId;
      }

      return new InviteOptionBinding(rootView, addMemberButton, descSpace, helpIcon, iconImage,
          newTipIcon, inviteCount, labelMember);
    }
    // The name comes from the id that failed. If only tvLabelMember is missing, the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
