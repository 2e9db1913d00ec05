/*
 * Binds the main webview container layout, which is inflated directly into a caller-supplied
 * parent that then serves as the root. It gathers back and forward image buttons, a WebViewNavBar
 * header, the web parent FrameLayout, a WebProgressBar and its FrameLayout, a toolbar
 * ConstraintLayout, a second toolbar view, a ViewStub and a nested LoadFailedBinding. bind walks
 * the ids in a fixed order, binds the failure view's children through LoadFailedBinding.bind, and
 * stops at the first missing id.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;
import com.tencent.wemeet.components.webview.view.WebViewNavBar;
import com.tencent.wemeet.sdk.base.widget.progressbar.WebProgressBar;

public final class WebviewContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final ImageView btnGoForward;

  /**
   * Found under the id viewStubWebFloatingLayout; the field name and the id differ.
   */
  @NonNull
  public final ViewStub floatingLayoutStub;

  @NonNull
  public final WebViewNavBar webHeaderView;

  @NonNull
  public final FrameLayout webParentContainer;

  @NonNull
  public final WebProgressBar webProgressBar;

  @NonNull
  public final FrameLayout webProgressBarLayout;

  @NonNull
  public final LoadFailedBinding wvLoadFailed;

  @NonNull
  public final ConstraintLayout wvToolbar;

  /**
   * Typed as a plain View, so any view class under wvToolbarCopy passes the lookup.
   */
  @NonNull
  public final View wvToolbarCopy;

  private WebviewContainerBinding(@NonNull View rootView, @NonNull ImageView btnGoBack,
      @NonNull ImageView btnGoForward, @NonNull ViewStub floatingLayoutStub,
      @NonNull WebViewNavBar webHeaderView, @NonNull FrameLayout webParentContainer,
      @NonNull WebProgressBar webProgressBar, @NonNull FrameLayout webProgressBarLayout,
      @NonNull LoadFailedBinding wvLoadFailed, @NonNull ConstraintLayout wvToolbar,
      @NonNull View wvToolbarCopy) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnGoForward = btnGoForward;
    this.floatingLayoutStub = floatingLayoutStub;
    this.webHeaderView = webHeaderView;
    this.webParentContainer = webParentContainer;
    this.webProgressBar = webProgressBar;
    this.webProgressBarLayout = webProgressBarLayout;
    this.wvLoadFailed = wvLoadFailed;
    this.wvToolbar = wvToolbar;
    this.wvToolbarCopy = wvToolbarCopy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then treats parent as the root.
    inflater.inflate(R.layout.wm_webview_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WebviewContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnGoBack;
      ImageView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnGoForward;
      ImageView btnGoForward = ViewBindings.findChildViewById(rootView, id);
      if (btnGoForward == null) {
        break missingId;
      }

      // Once a ViewStub is inflated it replaces itself in its parent, so calling bind after the
      // stub has been inflated breaks out here with this id.
      id = R.id.viewStubWebFloatingLayout;
      ViewStub floatingLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (floatingLayoutStub == null) {
        break missingId;
      }

      id = R.id.webHeaderView;
      WebViewNavBar webHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (webHeaderView == null) {
        break missingId;
      }

      id = R.id.webParentContainer;
      FrameLayout webParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webParentContainer == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      WebProgressBar webProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webProgressBarLayout;
      FrameLayout webProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (webProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.wvLoadFailed;
      View wvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (wvLoadFailed == null) {
        break missingId;
      }
      // LoadFailedBinding.bind checks the failure view's children and throws with its own id;
      // wvToolbar and wvToolbarCopy are searched only after it succeeds.
      LoadFailedBinding binding_wvLoadFailed = LoadFailedBinding.bind(wvLoadFailed);

      // If wvLoadFailed is present but wvToolbar is absent, the message names wvToolbar.
      id = R.id.wvToolbar;
      ConstraintLayout wvToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wvToolbar == null) {
        break missingId;
      }

      id = R.id.wvToolbarCopy;
      View wvToolbarCopy = ViewBindings.findChildViewById(rootView, id);
      if (wvToolbarCopy == null) {
        break missingId;
      }

      // rootView is the parent passed to inflate, or any view given to bind; it is not cast.
      return new WebviewContainerBinding(rootView, btnGoBack, btnGoForward, floatingLayoutStub,
          webHeaderView, webParentContainer, webProgressBar, webProgressBarLayout,
          binding_wvLoadFailed, wvToolbar, wvToolbarCopy);
    }
    // id names the lookup that failed; getResourceName turns it into the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
