/*
 * Wraps the screen-share watermark settings layout, whose root view is itself the
 * ScreenShareWaterMarkView. bind() performs no child lookups, only a null check and a cast. Both
 * inflate() overloads build the tree and hand it to bind().
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.ScreenShareWaterMarkView;

public final class WaterMarkSettingBinding implements ViewBinding {
  @NonNull
  private final ScreenShareWaterMarkView root;

  /**
   * Holds the same object as root, because the watermark view is the root itself.
   */
  @NonNull
  public final ScreenShareWaterMarkView waterMarkView;

  private WaterMarkSettingBinding(@NonNull ScreenShareWaterMarkView root,
      @NonNull ScreenShareWaterMarkView waterMarkView) {
    this.root = root;
    this.waterMarkView = waterMarkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScreenShareWaterMarkView getRootView() {
    return root;
  }

  @NonNull
  public static WaterMarkSettingBinding bind(@NonNull View rootView) {
    // Fails fast with a message naming the argument instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ScreenShareWaterMarkView waterMarkView = (ScreenShareWaterMarkView) rootView;

    return new WaterMarkSettingBinding((ScreenShareWaterMarkView) rootView, waterMarkView);
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a parent and is not
   * attached.
   */
  @NonNull
  public static WaterMarkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterMarkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_activity_screen_share_water_mark_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
