/*
 * Binds the single UserListTabIndicator of the webinar tabs layout. inflate attaches
 * wm_webinar_tabs_layout to the parent and binds that parent as the root.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator;

/**
 * View Binding实现类
 */
public final class WebinarTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UserListTabIndicator tabIndicator;

  private WebinarTabsBinding(@NonNull View rootView, @NonNull UserListTabIndicator tabIndicator) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinarTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_webinar_tabs_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WebinarTabsBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if takes the place of the labeled block the multi-view
    // bindings use; a missing indicator is still reported by its resource name.
    int id = R.id.userListTabIndicator;
    UserListTabIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
    if (tabIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when the indicator was found, so tabIndicator is never null.
    return new WebinarTabsBinding(rootView, tabIndicator);
  }
}
