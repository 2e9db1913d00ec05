/*
 * Wraps the bjy_base_shop_container_layout layout, which binds no child views and exposes only its
 * ConstraintLayout root. inflate passes the new tree to bind, which checks only that the root is
 * non-null and of the right type.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseShopContainerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BjyBaseShopContainerLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseShopContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseShopContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attaching happens afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_shop_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseShopContainerLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the null root is the one failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root throws ClassCastException.
    return new BjyBaseShopContainerLayoutBinding((ConstraintLayout) rootView);
  }
}
