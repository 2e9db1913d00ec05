/*
 * Wraps a layout whose root is a single ImageFilterView. There are no child lookups, so bind only
 * checks and casts the root, then uses it for both fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemGridGraphicContentBinding implements ViewBinding {
  @NonNull
  public final ImageFilterView rootView;

  /**
   * This is always the same object as rootView.
   */
  @NonNull
  public final ImageFilterView itemGraphicIv;

  public BjyBaseItemGridGraphicContentBinding(@NonNull ImageFilterView rootView,
      @NonNull ImageFilterView itemGraphicIv) {
    this.rootView = rootView;
    this.itemGraphicIv = itemGraphicIv;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemGridGraphicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemGridGraphicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_item_grid_graphic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemGridGraphicContentBinding bind(@NonNull View rootView) {
    // bind does no id lookup that would fail on its own, so a null root is rejected here with the
    // message rootView instead of a missing-id error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the view passed in is not an ImageFilterView.
    return new BjyBaseItemGridGraphicContentBinding((ImageFilterView) rootView,
        (ImageFilterView) rootView);
  }
}
