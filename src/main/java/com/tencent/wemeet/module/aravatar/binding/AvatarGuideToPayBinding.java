/*
 * Binds a guide layout's seven children (three images, a close icon and three text views) by id
 * and exposes them as final fields. It can be created in two ways: inflate attaches the layout to
 * a parent and binds that parent, while bind works on any existing root. No custom root type is
 * required, so rootView is held as a plain View.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;

public final class AvatarGuideToPayBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, not a view created from the layout, because
   * inflate binds the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarLeftImg;

  @NonNull
  public final ImageView avatarRightImg;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  private AvatarGuideToPayBinding(@NonNull View rootView, @NonNull ImageView avatarLeftImg,
      @NonNull ImageView avatarRightImg, @NonNull ImageView bgImg, @NonNull ImageView ivClose,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.avatarLeftImg = avatarLeftImg;
    this.avatarRightImg = avatarRightImg;
    this.bgImg = bgImg;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
   * parent, and its return value is ignored. bind then searches the whole parent, so any views it
   * already held are searched too.
   */
  @NonNull
  public static AvatarGuideToPayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // right away with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_avatar_guide_to_pay, parent);
    return bind(parent);
  }

  /**
   * No root cast is done, so any View works as the root; a missing child throws
   * NullPointerException, and a child of the wrong class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static AvatarGuideToPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The ids ArAvatarLeftImg and ArAvatarRightImg map to fields without the ArAvatar prefix, so
      // searching the layout by field name will not find them.
      id = R.id.ArAvatarLeftImg;
      ImageView avatarLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftImg == null) {
        break missingId;
      }

      id = R.id.ArAvatarRightImg;
      ImageView avatarRightImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarRightImg == null) {
        break missingId;
      }

      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so getRoot returns exactly the view that bind was
      // given.
      return new AvatarGuideToPayBinding(rootView, avatarLeftImg, avatarRightImg, bgImg, ivClose,
          tvContent, tvTitle, tvUpgrade);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // missing tvUpgrade produces a message ending in id/tvUpgrade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the stored root, which for a binding made by inflate is the parent ViewGroup.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
