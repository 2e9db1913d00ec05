/*
 * Holds the home tab layout: a LinearLayout root with a bottom navigation bar, a divider, a tab
 * bar container and a ViewPagerX. inflate creates the layout, optionally adds it to a parent, and
 * hands the new root to bind. bind looks up the four children by id in order and throws, naming
 * the first one that is missing.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.view.ViewPagerX;
import com.tencent.wemeet.uikit.widget.WMDivider;

public final class HomeTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final WMDivider divider;

  @NonNull
  public final LinearLayout llTabBar;

  @NonNull
  public final ViewPagerX viewPager;

  private HomeTabViewBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull WMDivider divider, @NonNull LinearLayout llTabBar, @NonNull ViewPagerX viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.divider = divider;
    this.llTabBar = llTabBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HomeTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without attaching it. The explicit addView below then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.wm_wemeet_home_tab_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.divider;
      WMDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llTabBar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerX viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It comes after all four lookups,
      // so a missing child is reported before a wrong root type.
      return new HomeTabViewBinding((LinearLayout) rootView, bottomNavigationView, divider, llTabBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
