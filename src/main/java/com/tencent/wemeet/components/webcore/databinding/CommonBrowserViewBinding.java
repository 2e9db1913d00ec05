/*
 * Binds the common browser view: a web view, a navigation bar, a progress bar, back and forward
 * buttons, a toolbar, a floating-layout stub and a nested load-failed panel. inflate adds the
 * layout's views straight into the caller's parent and then binds that parent, so the root is
 * whatever container the caller supplied rather than a view owned by the layout. bind looks up
 * each required view in a fixed order, stops at the first one that is absent and reports its
 * resource name.
 */
package com.tencent.wemeet.components.webcore.databinding;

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

import com.tencent.wemeet.components.webcore.R;
import com.tencent.wemeet.components.webcore.view.WebViewNavBar;
import com.tencent.wemeet.sdk.base.widget.progressbar.WebProgressBar;
import com.tencent.wemeet.websdk.TmWebView;

public final class CommonBrowserViewBinding implements ViewBinding {
  /**
   * This is typed as a plain View because bind accepts any container, and it is the parent passed
   * to inflate when the binding is built that way.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnGoBack;

  @NonNull
  public final ImageView btnGoForward;

  @NonNull
  public final TmWebView tmWebView;

  /**
   * This holds the unexpanded stub, and inflating a ViewStub removes it from its parent, so
   * afterwards this reference points at a detached stub.
   */
  @NonNull
  public final ViewStub viewStubWebFloatingLayout;

  @NonNull
  public final WebViewNavBar webHeaderView;

  @NonNull
  public final WebProgressBar webProgressBar;

  @NonNull
  public final FrameLayout webProgressBarLayout;

  /**
   * This is a nested binding over the included load-failed panel rather than a raw view.
   */
  @NonNull
  public final LoadFailedBinding wvLoadFailed;

  @NonNull
  public final ConstraintLayout wvToolbar;

  @NonNull
  public final View wvToolbarCopy;

  private CommonBrowserViewBinding(@NonNull View rootView, @NonNull ImageView btnGoBack,
      @NonNull ImageView btnGoForward, @NonNull TmWebView tmWebView,
      @NonNull ViewStub viewStubWebFloatingLayout, @NonNull WebViewNavBar webHeaderView,
      @NonNull WebProgressBar webProgressBar, @NonNull FrameLayout webProgressBarLayout,
      @NonNull LoadFailedBinding wvLoadFailed, @NonNull ConstraintLayout wvToolbar,
      @NonNull View wvToolbarCopy) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnGoForward = btnGoForward;
    this.tmWebView = tmWebView;
    this.viewStubWebFloatingLayout = viewStubWebFloatingLayout;
    this.webHeaderView = webHeaderView;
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
  public static CommonBrowserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent and returns it, so without a
    // parent there is no container to bind, and null is rejected up front with the argument's
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_webcore_common_browser_view, parent);
    // Binding parent works because the lookups search its descendants, which is where the inflated
    // views now sit.
    return bind(parent);
  }

  @NonNull
  public static CommonBrowserViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      id = R.id.tmWebView;
      TmWebView tmWebView = ViewBindings.findChildViewById(rootView, id);
      if (tmWebView == null) {
        break missingId;
      }

      id = R.id.viewStubWebFloatingLayout;
      ViewStub viewStubWebFloatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubWebFloatingLayout == null) {
        break missingId;
      }

      id = R.id.webHeaderView;
      WebViewNavBar webHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (webHeaderView == null) {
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
      // Delegates to LoadFailedBinding.bind, which throws its own exception naming the panel's
      // missing child before wvToolbar and wvToolbarCopy are ever checked.
      LoadFailedBinding binding_wvLoadFailed = LoadFailedBinding.bind(wvLoadFailed);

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

      return new CommonBrowserViewBinding(rootView, btnGoBack, btnGoForward, tmWebView,
          viewStubWebFloatingLayout, webHeaderView, webProgressBar, webProgressBarLayout,
          binding_wvLoadFailed, wvToolbar, wvToolbarCopy);
    }
    // This is reached only through a break, so id holds the last id tried: for example, if
    // btnGoBack and btnGoForward are found but tmWebView is not, the message names tmWebView's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
