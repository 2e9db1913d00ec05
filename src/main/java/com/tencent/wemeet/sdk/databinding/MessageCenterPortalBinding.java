/*
 * Binds a layout with an ImageView and a CommonRedDotView. inflate attaches the layout's views to
 * the given parent, then bind looks up both ids under that parent in a fixed order, iconContainer
 * first, and builds the binding, whose getRoot returns that parent. If an id is not found, bind
 * turns it into its resource name and throws it in a NullPointerException.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.sdk.R;

public final class MessageCenterPortalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconContainer;

  @NonNull
  public final CommonRedDotView redDotView;

  private MessageCenterPortalBinding(@NonNull View rootView, @NonNull ImageView iconContainer,
      @NonNull CommonRedDotView redDotView) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.redDotView = redDotView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, not a new view, so callers should not add it to
    // that parent again.
    return rootView;
  }

  @NonNull
  public static MessageCenterPortalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_message_center_portal_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageCenterPortalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      id = R.id.iconContainer;
      ImageView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // Reached only once iconContainer was found; if both are missing, the message names
      // iconContainer alone because it is checked first.
      id = R.id.redDotView;
      CommonRedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      return new MessageCenterPortalBinding((View) rootView, iconContainer, redDotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
