/*
 * Turns the bjy_base_window_titled layout into an object with typed references to its
 * DragScaleRelativeLayout root and six required children. inflate creates the views and, when
 * asked, adds the root to a parent before handing it to bind. bind looks the children up in a
 * fixed order and either builds the object or throws, naming the first absent id. Callers that
 * already hold an inflated root can call bind directly and skip inflation.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.DragScaleRelativeLayout;

public final class BjyBaseWindowTitledBinding implements ViewBinding {
  /**
   * The same instance that bind received and that getRoot returns, so every view reached through
   * the other fields lies below it.
   */
  @NonNull
  public final DragScaleRelativeLayout rootView;

  @NonNull
  public final FrameLayout windowTitledContent;

  @NonNull
  public final FrameLayout windowTitledContentContainer;

  @NonNull
  public final View windowTitledContentLayer;

  @NonNull
  public final FrameLayout windowTitledFooterContainer;

  @NonNull
  public final ImageView windowTitledScaleIcon;

  @NonNull
  public final FrameLayout windowTitledTopContainer;

  public BjyBaseWindowTitledBinding(@NonNull DragScaleRelativeLayout rootView,
      @NonNull FrameLayout windowTitledContent,
      @NonNull FrameLayout windowTitledContentContainer, @NonNull View windowTitledContentLayer,
      @NonNull FrameLayout windowTitledFooterContainer, @NonNull ImageView windowTitledScaleIcon,
      @NonNull FrameLayout windowTitledTopContainer) {
    this.rootView = rootView;
    this.windowTitledContent = windowTitledContent;
    this.windowTitledContentContainer = windowTitledContentContainer;
    this.windowTitledContentLayer = windowTitledContentLayer;
    this.windowTitledFooterContainer = windowTitledFooterContainer;
    this.windowTitledScaleIcon = windowTitledScaleIcon;
    this.windowTitledTopContainer = windowTitledTopContainer;
  }

  @Override
  @NonNull
  public DragScaleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowTitledBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowTitledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout's own
    // root, which bind needs. addView then does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_window_titled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowTitledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.window_titled_content;
      FrameLayout windowTitledContent = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContent == null) {
        break missingId;
      }

      id = R.id.window_titled_content_container;
      FrameLayout windowTitledContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContentContainer == null) {
        break missingId;
      }

      id = R.id.window_titled_content_layer;
      View windowTitledContentLayer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledContentLayer == null) {
        break missingId;
      }

      id = R.id.window_titled_footer_container;
      FrameLayout windowTitledFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledFooterContainer == null) {
        break missingId;
      }

      id = R.id.window_titled_scale_icon;
      ImageView windowTitledScaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledScaleIcon == null) {
        break missingId;
      }

      id = R.id.window_titled_top_container;
      FrameLayout windowTitledTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowTitledTopContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout's top element to
      // be a DragScaleRelativeLayout or a subclass, otherwise it throws ClassCastException.
      return new BjyBaseWindowTitledBinding((DragScaleRelativeLayout) rootView,
          windowTitledContent, windowTitledContentContainer, windowTitledContentLayer,
          windowTitledFooterContainer, windowTitledScaleIcon, windowTitledTopContainer);
    }
    // For example, with the first three views present and window_titled_footer_container absent,
    // id still holds the footer id. That id is the one named by its package-qualified resource
    // name, and the last two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
