/*
 * Inflates the web view container layout into a caller-given parent and gathers its four required
 * children: the error panel, the navigation bar, the page progress bar and the frame that hosts
 * the web content. The error panel is wrapped in its own LoadFailedBinding. inflate attaches the
 * views to parent and passes that same parent to bind, so the parent becomes the root. bind looks
 * ids up in a fixed order and throws at the first one missing, naming its resource.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;
import com.tencent.wemeet.components.webview.view.WebViewNavBar;

public final class WebViewMainCommonContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadFailedBinding layoutError;

  @NonNull
  public final WebViewNavBar navBarContainerList;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final FrameLayout weContainer;

  private WebViewMainCommonContainerBinding(@NonNull View rootView,
      @NonNull LoadFailedBinding layoutError, @NonNull WebViewNavBar navBarContainerList,
      @NonNull ProgressBar progressWeb, @NonNull FrameLayout weContainer) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.navBarContainerList = navBarContainerList;
    this.progressWeb = progressWeb;
    this.weContainer = weContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewMainCommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload adds the layout's views to parent, so bind
    // searches the parent it was just given.
    inflater.inflate(R.layout.wm_webview_main_common_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WebViewMainCommonContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutError;
      // The error panel is looked up as a plain View. Its own children are then bound by
      // LoadFailedBinding.bind before any of the remaining ids here are checked.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LoadFailedBinding binding_layoutError = LoadFailedBinding.bind(layoutError);

      id = R.id.navBarContainerList;
      // findChildViewById is generic, so the result is cast to WebViewNavBar at this assignment. A
      // different view class under this id fails with ClassCastException rather than the
      // missing-id error.
      WebViewNavBar navBarContainerList = ViewBindings.findChildViewById(rootView, id);
      if (navBarContainerList == null) {
        break missingId;
      }

      id = R.id.progressWeb;
      ProgressBar progressWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.weContainer;
      FrameLayout weContainer = ViewBindings.findChildViewById(rootView, id);
      if (weContainer == null) {
        break missingId;
      }

      return new WebViewMainCommonContainerBinding(rootView, binding_layoutError,
          navBarContainerList, progressWeb, weContainer);
    }
    // id holds the first id not found. If only progressWeb is absent, layoutError and
    // navBarContainerList pass and the message names progressWeb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
