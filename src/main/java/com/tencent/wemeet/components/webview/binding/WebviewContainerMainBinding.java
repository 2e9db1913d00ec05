/*
 * Binds a lighter container layout, inflated straight into a caller-supplied parent that becomes
 * its root. It exposes the web parent FrameLayout plus two nested bindings, one for the failure
 * view and one for the progress view. bind finds each view in order and hands the two included
 * roots to LoadFailedBinding.bind and LoadProgressBinding.bind, which check their own children.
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

public final class WebviewContainerMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout webParentContainer;

  @NonNull
  public final LoadFailedBinding wvLoadFailed;

  @NonNull
  public final LoadProgressBinding wvLoadProgress;

  private WebviewContainerMainBinding(@NonNull View rootView,
      @NonNull FrameLayout webParentContainer, @NonNull LoadFailedBinding wvLoadFailed,
      @NonNull LoadProgressBinding wvLoadProgress) {
    this.rootView = rootView;
    this.webParentContainer = webParentContainer;
    this.wvLoadFailed = wvLoadFailed;
    this.wvLoadProgress = wvLoadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewContainerMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so bind searches parent for the views.
    inflater.inflate(R.layout.wm_webview_container_main, parent);
    return bind(parent);
  }

  @NonNull
  public static WebviewContainerMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.webParentContainer;
      FrameLayout webParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webParentContainer == null) {
        break missingId;
      }

      id = R.id.wvLoadFailed;
      View wvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (wvLoadFailed == null) {
        break missingId;
      }
      // The failure view's children are checked before wvLoadProgress is looked up, so a broken
      // failure view throws first even if the progress view is also missing.
      LoadFailedBinding binding_wvLoadFailed = LoadFailedBinding.bind(wvLoadFailed);

      id = R.id.wvLoadProgress;
      View wvLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (wvLoadProgress == null) {
        break missingId;
      }
      // LoadProgressBinding.bind requires this view to be a ConstraintLayout with progressBar and
      // tvContent beneath it.
      LoadProgressBinding binding_wvLoadProgress = LoadProgressBinding.bind(wvLoadProgress);

      return new WebviewContainerMainBinding(rootView, webParentContainer, binding_wvLoadFailed,
          binding_wvLoadProgress);
    }
    // Reached only from a break, with id holding the outer lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
