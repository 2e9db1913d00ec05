/*
 * Binds a layout whose root element is itself a HomeMainView and that has no child views to look
 * up, so bind only checks for null and casts. Both rootView and homeMainView end up holding the
 * same object.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeMainView;

public final class HomeMainBinding2 implements ViewBinding {
  @NonNull
  private final HomeMainView rootView;

  @NonNull
  public final HomeMainView homeMainView;

  private HomeMainBinding2(@NonNull HomeMainView rootView, @NonNull HomeMainView homeMainView) {
    this.rootView = rootView;
    this.homeMainView = homeMainView;
  }

  @NonNull
  public HomeMainView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HomeMainBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    HomeMainView homeMainView = (HomeMainView) rootView;

    return new HomeMainBinding2((HomeMainView) rootView, homeMainView);
  }
}
