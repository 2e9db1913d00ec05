/*
 * Binds a layout whose root element is a HomeTabView, with no child views looked up. bind rejects
 * a null view, then casts it and stores that one object as both rootView and homeTabView.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeTabView;

public final class HomeTabViewBinding2 implements ViewBinding {
  @NonNull
  private final HomeTabView rootView;

  @NonNull
  public final HomeTabView homeTabView;

  private HomeTabViewBinding2(@NonNull HomeTabView rootView, @NonNull HomeTabView homeTabView) {
    this.rootView = rootView;
    this.homeTabView = homeTabView;
  }

  @NonNull
  public HomeTabView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HomeTabViewBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a HomeTabView throws ClassCastException here.
    HomeTabView homeTabView = (HomeTabView) rootView;

    return new HomeTabViewBinding2((HomeTabView) rootView, homeTabView);
  }
}
