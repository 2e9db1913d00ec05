/*
 * Binds the views of the shorter profile layout, wm_short_profile_view, to typed fields. inflate
 * attaches that layout to a given parent and binds against the parent, while bind on its own can
 * be applied to any root that already contains the views. bind looks the views up in a fixed order
 * and either returns a fully populated binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.module.account.view.MenuView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.SelfAvatarWithoutCorpIconView;

public final class ShortProfileViewBinding implements ViewBinding {
  /**
   * Either the view passed to bind or, through inflate, the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final MenuView profileItemsMenu;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView infoEditTipsText;

  @NonNull
  public final ImageView shortAvatarArrow;

  @NonNull
  public final SelfAvatarWithoutCorpIconView shortProfileAvatar;

  /**
   * Parameter order differs from field order. The call at the end of bind must pass views in this
   * sequence, and the two TextView parameters could be swapped without a compile error.
   */
  private ShortProfileViewBinding(@NonNull View rootView, @NonNull ConstraintLayout avatarLayout,
      @NonNull TextView deleteAccountText, @NonNull ImageView shortAvatarArrow,
      @NonNull SelfAvatarWithoutCorpIconView shortProfileAvatar,
      @NonNull MenuView profileItemsMenu, @NonNull HeaderView headerView,
      @NonNull TextView infoEditTipsText) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.deleteAccountText = deleteAccountText;
    this.shortAvatarArrow = shortAvatarArrow;
    this.shortProfileAvatar = shortProfileAvatar;
    this.profileItemsMenu = profileItemsMenu;
    this.headerView = headerView;
    this.infoEditTipsText = infoEditTipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the attach target for the inflater and the search
    // root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent when parent is non-null, so the new views are found among
    // parent's descendants.
    inflater.inflate(R.layout.wm_short_profile_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShortProfileViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clShortProfiliAvatar;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.delaccount;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.ivShortAvatarArrow;
      ImageView shortAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (shortAvatarArrow == null) {
        break missingId;
      }

      id = R.id.ivShortProfileAvatar;
      // A view with this id but another type fails the generic assignment with ClassCastException
      // rather than being reported as missing.
      SelfAvatarWithoutCorpIconView shortProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shortProfileAvatar == null) {
        break missingId;
      }

      id = R.id.rvShortProfileItems;
      MenuView profileItemsMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileItemsMenu == null) {
        break missingId;
      }

      id = R.id.shortProfileHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.shortProfileInfoEditTips;
      TextView infoEditTipsText = ViewBindings.findChildViewById(rootView, id);
      if (infoEditTipsText == null) {
        break missingId;
      }

      return new ShortProfileViewBinding(rootView, avatarLayout, deleteAccountText, shortAvatarArrow,
          shortProfileAvatar, profileItemsMenu, headerView, infoEditTipsText);
    }
    // For example, if ivShortAvatarArrow is absent, the two earlier lookups succeed, id is left at
    // R.id.ivShortAvatarArrow, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
