/*
 * Binds a notification panel whose root is a NotificationSettingView: bind looks up seven child
 * views by id, takes the root itself as notificationView, and returns them all in one object. The
 * first missing child stops the lookups and surfaces as a NullPointerException naming that child's
 * resource id. rootView and notificationView refer to the same object, so either one reaches the
 * custom root.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.activity.NotificationSettingView;

public final class NotificationSettingBinding implements ViewBinding {
  @NonNull
  private final NotificationSettingView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCloseType2;

  @NonNull
  public final ImageView btnCloseType3;

  @NonNull
  public final Guideline horizontalLine;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NotificationSettingView notificationView;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvCountDownTimeType2;

  private NotificationSettingBinding(@NonNull NotificationSettingView rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnCloseType2,
      @NonNull ImageView btnCloseType3, @NonNull Guideline horizontalLine,
      @NonNull ImageView ivBackground, @NonNull NotificationSettingView notificationView,
      @NonNull TextView tvCountDownTime, @NonNull TextView tvCountDownTimeType2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseType2 = btnCloseType2;
    this.btnCloseType3 = btnCloseType3;
    this.horizontalLine = horizontalLine;
    this.ivBackground = ivBackground;
    this.notificationView = notificationView;
    this.tvCountDownTime = tvCountDownTime;
    this.tvCountDownTimeType2 = tvCountDownTimeType2;
  }

  @Override
  @NonNull
  public NotificationSettingView getRoot() {
    return rootView;
  }

  /**
   * All-or-nothing: either every view is found and a binding is returned, or a
   * NullPointerException is thrown. No inflate method exists here, so the caller provides the
   * already inflated tree.
   */
  @NonNull
  public static NotificationSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseType2;
      ImageView btnCloseType2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseType2 == null) {
        break missingId;
      }

      id = R.id.btnCloseType3;
      ImageView btnCloseType3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseType3 == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // The Guideline is looked up like any other child, and its absence fails the bind just as a
      // missing image would.
      Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // This is the root itself, not a child, so it is cast instead of searched for and id is left
      // unchanged. A root of another type throws ClassCastException here, partway through the
      // lookups.
      NotificationSettingView notificationView = (NotificationSettingView) rootView;

      id = R.id.tvCountDownTime;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimeType2;
      TextView tvCountDownTimeType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimeType2 == null) {
        break missingId;
      }

      return new NotificationSettingBinding((NotificationSettingView) rootView, btnClose,
          btnCloseType2, btnCloseType3, horizontalLine, ivBackground, notificationView,
          tvCountDownTime, tvCountDownTimeType2);
    }
    // id holds the last lookup attempted. For example, if btnCloseType3 is missing, btnClose and
    // btnCloseType2 have already been found and are discarded, and the message names
    // btnCloseType3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
