/*
 * Binds two image views and two text views for the third-app cooperation layout. inflate adds that
 * layout into the given parent and binds the parent, so the parent becomes the root. bind can also
 * be called on any view that already contains the four IDs. The lookup stops at the first missing
 * child and throws with its resource name.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.appbox.R;

public final class ThirdAppCooperationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leaveIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView joinText;

  private ThirdAppCooperationBinding(@NonNull View rootView, @NonNull ImageView leaveIcon,
      @NonNull ImageView playIcon, @NonNull TextView contentText, @NonNull TextView joinText) {
    this.rootView = rootView;
    this.leaveIcon = leaveIcon;
    this.playIcon = playIcon;
    this.contentText = contentText;
    this.joinText = joinText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdAppCooperationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check throws with the message parent before inflating, even though the
    // parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is then
    // called on parent rather than on the return value.
    inflater.inflate(R.layout.wm_merge_third_app_cooperation, parent);
    return bind(parent);
  }

  @NonNull
  public static ThirdAppCooperationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break from any of the four checks leaves it on the
    // failing ID.
    missingId: {
      id = R.id.ivLeave;
      ImageView leaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaveIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      // No cast is needed here because the root is stored as a plain View.
      return new ThirdAppCooperationBinding(rootView, leaveIcon, playIcon, contentText, joinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
