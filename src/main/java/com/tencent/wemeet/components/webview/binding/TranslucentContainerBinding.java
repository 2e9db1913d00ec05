/*
 * Binds a translucent full-screen container whose views are inflated straight into a
 * caller-supplied parent, so that parent becomes the binding root. It exposes a fragment-container
 * FrameLayout, a WebProgressBar and a nested LoadFailedBinding. bind collects these in order and
 * passes the failure view to LoadFailedBinding.bind, which checks that view's own children.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;
import com.tencent.wemeet.sdk.base.widget.progressbar.WebProgressBar;

public final class TranslucentContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final WebProgressBar webProgressBar;

  @NonNull
  public final LoadFailedBinding wvLoadFailed;

  private TranslucentContainerBinding(@NonNull View rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull WebProgressBar webProgressBar,
      @NonNull LoadFailedBinding wvLoadFailed) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.webProgressBar = webProgressBar;
    this.wvLoadFailed = wvLoadFailed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslucentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views have nowhere else to go; a null parent fails
    // early with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind then searches parent
    // rather than a separate inflated root.
    inflater.inflate(R.layout.wm_translucent_full_screen_container, parent);
    return bind(parent);
  }

  @NonNull
  public static TranslucentContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.flFragmentContainer;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      WebProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.wvLoadFailed;
      View wvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (wvLoadFailed == null) {
        break missingId;
      }
      // If a child inside the failure view is missing, LoadFailedBinding.bind throws with that
      // child's id and this method's own message path is never reached.
      LoadFailedBinding binding_wvLoadFailed = LoadFailedBinding.bind(wvLoadFailed);

      // rootView is kept uncast, so any View type works as the root here.
      return new TranslucentContainerBinding(rootView, flFragmentContainer, webProgressBar,
          binding_wvLoadFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
