/*
 * Binds an existing LinearLayout and exposes its five required child views as final fields. There
 * is no inflate method, so the caller inflates the layout and passes its root to bind. getRoot and
 * getRootLayout both return that same LinearLayout.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.edittext.CustomTextGravityInputLayout;

/**
 * A view binding that provides direct access to the views in its layout
 * without needing to use {@link android.view.View#findViewById}.
 */
public final class CameraMicSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCamera;

  @NonNull
  public final CheckBox cbMic;

  @NonNull
  public final CustomTextGravityInputLayout etNicknameLayout;

  @NonNull
  public final CustomTextGravityInputLayout etPasswordLayout;

  @NonNull
  public final TextView tvPasswordTip;

  private CameraMicSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCamera,
      @NonNull CheckBox cbMic, @NonNull CustomTextGravityInputLayout etNicknameLayout,
      @NonNull CustomTextGravityInputLayout etPasswordLayout, @NonNull TextView tvPasswordTip) {
    this.rootView = rootView;
    this.cbCamera = cbCamera;
    this.cbMic = cbMic;
    this.etNicknameLayout = etNicknameLayout;
    this.etPasswordLayout = etPasswordLayout;
    this.tvPasswordTip = tvPasswordTip;
  }

  /**
   * Typed accessor for the root; getRoot delegates here, so both always return the same object.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static CameraMicSettingBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, on failure, it still holds the ID that was not found.
    // Lookups run in field order, so if several views are missing, only the first is reported
    // (cbCamera before cbMic, and so on).
    int id;
    missingId: {
      id = R.id.cbCamera;
      CheckBox cbCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbCamera == null) {
        break missingId;
      }

      id = R.id.cbMic;
      CheckBox cbMic = ViewBindings.findChildViewById(rootView, id);
      if (cbMic == null) {
        break missingId;
      }

      id = R.id.etNicknameLayout;
      CustomTextGravityInputLayout etNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameLayout == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      CustomTextGravityInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new CameraMicSettingBinding((LinearLayout) rootView, cbCamera, cbMic, etNicknameLayout,
          etPasswordLayout, tvPasswordTip);
    }
    // getResourceName turns the int ID into its full resource name for the message, for example
    // package:id/tvPasswordTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
