/*
 * Binds the two icons shown after a member's nickname, a focus icon and a network-quality icon.
 * inflate attaches the layout into the given parent and binds against that parent. bind throws,
 * naming the id, if either icon is missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class NicknameIconsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView focusIcon;

  @NonNull
  public final ImageView networkQualityIcon;

  private NicknameIconsBinding(@NonNull View rootView, @NonNull ImageView focusIcon,
      @NonNull ImageView networkQualityIcon) {
    this.rootView = rootView;
    this.focusIcon = focusIcon;
    this.networkQualityIcon = networkQualityIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NicknameIconsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent and binds against parent, so getRoot afterwards returns parent, the same
    // container the caller passed in.
    inflater.inflate(R.layout.wm_icons_after_nickname_content, parent);
    return bind(parent);
  }

  @NonNull
  public static NicknameIconsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.memberFocusIcon;
      ImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusIcon == null) {
        break missingId;
      }

      id = R.id.memberNetworkQuality;
      ImageView networkQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityIcon == null) {
        break missingId;
      }

      return new NicknameIconsBinding(rootView, focusIcon, networkQualityIcon);
    }
    // If memberFocusIcon is found but memberNetworkQuality is not, id still holds the second id
    // here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
