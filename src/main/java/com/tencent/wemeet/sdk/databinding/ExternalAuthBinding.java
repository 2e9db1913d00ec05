/*
 * Wraps an already-inflated external-auth layout whose root is an ExternalAuthView, and exposes
 * its seven child views as typed, non-null fields. bind is the only way to build an instance. It
 * looks up every child by id, then either returns a fully populated binding or throws an error
 * naming the first id it could not find. Both root accessors return the same ExternalAuthView
 * object.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.account.external_auth.view.ExternalAuthView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.SelfAvatarView;

public final class ExternalAuthBinding implements ViewBinding {
  /**
   * Kept with its concrete type so getRootAuthView needs no cast; getRoot returns the same object
   * typed as View.
   */
  @NonNull
  private final ExternalAuthView rootView;

  @NonNull
  public final Button btnConfirmLogin;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final SelfAvatarView ivExternalAuthAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUseOtherAccountLogin;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ExternalAuthBinding(@NonNull ExternalAuthView rootView,
      @NonNull Button btnConfirmLogin, @NonNull HeaderView headerView,
      @NonNull SelfAvatarView ivExternalAuthAvatar, @NonNull TextView tvNickname,
      @NonNull TextView tvTips, @NonNull TextView tvUseOtherAccountLogin,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnConfirmLogin = btnConfirmLogin;
    this.headerView = headerView;
    this.ivExternalAuthAvatar = ivExternalAuthAvatar;
    this.tvNickname = tvNickname;
    this.tvTips = tvTips;
    this.tvUseOtherAccountLogin = tvUseOtherAccountLogin;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public ExternalAuthView getRootAuthView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootAuthView();
  }

  @NonNull
  public static ExternalAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below
    // instead of repeating the throw seven times. Lookups run in field order, so if both tvTips
    // and tvWelcome are missing the error names tvTips.
    missingId: {
      id = R.id.btnConfirmLogin;
      Button btnConfirmLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLogin == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivExternalAuthAvatar;
      SelfAvatarView ivExternalAuthAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalAuthAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUseOtherAccountLogin;
      TextView tvUseOtherAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOtherAccountLogin == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast to ExternalAuthView runs only once all seven children exist. A root of another
      // type that is missing a child still fails with the missing-id error, while one that has
      // every child fails here with a ClassCastException.
      return new ExternalAuthBinding((ExternalAuthView) rootView, btnConfirmLogin, headerView,
          ivExternalAuthAvatar, tvNickname, tvTips, tvUseOtherAccountLogin, tvWelcome);
    }
    // Reached only by a break, when id holds the missing view's id; getResourceName turns that
    // number back into the resource's name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
