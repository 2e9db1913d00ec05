/*
 * Binds four children of a web view container layout: a LinearLayout for cooperation content, a
 * plain placeholder View, a translucent full-screen container and the main web view container.
 * inflate adds the layout into the given parent and binds that parent, making it the root. bind on
 * its own works on any view that already holds the four IDs. Each ID is required, and the first
 * one not found is reported in a NullPointerException.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.main.TranslucentFullScreenContainer;
import com.tencent.wemeet.components.webview.main.WebViewMainCommonContainer;
import com.tencent.wemeet.module.appbox.R;

public final class WebViewCommonContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cooperationContainer;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final TranslucentFullScreenContainer translucentContainer;

  @NonNull
  public final WebViewMainCommonContainer webViewContainer;

  private WebViewCommonContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout cooperationContainer, @NonNull View placeHolder,
      @NonNull TranslucentFullScreenContainer translucentContainer,
      @NonNull WebViewMainCommonContainer webViewContainer) {
    this.rootView = rootView;
    this.cooperationContainer = cooperationContainer;
    this.placeHolder = placeHolder;
    this.translucentContainer = translucentContainer;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewCommonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails before inflation when parent is null, with the message parent, so nothing is
    // added to any view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is passed, the inflated views are attached to parent, and the
    // inflater's return value is ignored.
    inflater.inflate(R.layout.wm_webview_common_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WebViewCommonContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the four checks jump straight to the error path, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.cooperationContainer;
      LinearLayout cooperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cooperationContainer == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      // placeHolder is typed as View, so a view of any class with this ID satisfies the lookup.
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.translucentFullScreenContainer;
      TranslucentFullScreenContainer translucentContainer = ViewBindings.findChildViewById(rootView, id);
      if (translucentContainer == null) {
        break missingId;
      }

      id = R.id.webViewCommonContainer;
      WebViewMainCommonContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is kept as a plain View, so unlike the custom-view bindings no cast can fail
      // here.
      return new WebViewCommonContainerBinding(rootView, cooperationContainer, placeHolder,
          translucentContainer, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
