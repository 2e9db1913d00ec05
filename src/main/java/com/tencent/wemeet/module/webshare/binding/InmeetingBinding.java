/*
 * Holds the view references for a web-share in-meeting layout whose root is a
 * WebShareInmeetingView and which must contain a FrameLayout with id web_container. bind looks up
 * that child and builds the holder, or fails with a NullPointerException naming the missing id.
 */
package com.tencent.wemeet.module.webshare.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.webshare.R;
import com.tencent.wemeet.module.webshare.view.WebShareInmeetingView;

public final class InmeetingBinding implements ViewBinding {
  @NonNull
  private final WebShareInmeetingView webShareView;

  @NonNull
  public final FrameLayout webContainer;

  private InmeetingBinding(@NonNull WebShareInmeetingView webShareView,
      @NonNull FrameLayout webContainer) {
    this.webShareView = webShareView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public WebShareInmeetingView getRoot() {
    return webShareView;
  }

  @NonNull
  public static InmeetingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set to the missing view's id,
    // so the code after the block can name it in the exception.
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a WebShareInmeetingView.
      return new InmeetingBinding((WebShareInmeetingView) rootView, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
