/*
 * Binds the two divider views of a borderless button. inflate adds the layout into a given parent
 * and binds from that parent. bind finds the bottom divider and then the top one by id, and wraps
 * each in its own DividerBinding. If either view is absent, bind throws with that view's resource
 * name rather than returning a partial binding.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_borderless_btn, the content of WmBorderlessBtn.
 */
public final class BorderlessBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each divider is held as a nested binding, not as a bare view, so its inner views are reached
   * through it.
   */
  @NonNull
  public final DividerBinding bottomDivider;

  @NonNull
  public final DividerBinding topDivider;

  private BorderlessBtnBinding(@NonNull View rootView, @NonNull DividerBinding bottomDivider, @NonNull DividerBinding topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the view passed to bind; after inflate it is the parent itself, because the layout
    // brings no root of its own.
    return rootView;
  }

  @NonNull
  public static BorderlessBtnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_borderless_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static BorderlessBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }
      // The bottom divider is wrapped as soon as it is found and before the top divider is looked
      // up, so lookups and wrapping run bottom first, then top.
      DividerBinding bottomDivider = DividerBinding.bind(bottomDividerView);

      id = R.id.topDivider;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }
      DividerBinding topDivider = DividerBinding.bind(topDividerView);

      return new BorderlessBtnBinding(rootView, bottomDivider, topDivider);
    }
    // This line is reached only by a break. id still holds the divider id that was not found, and
    // here it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
