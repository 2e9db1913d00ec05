/*
 * Binds the bjy_base_fragment_product_setting layout, with a ConstraintLayout root, to a close
 * image, a price Switch, two TextViews and a divider View. Inflate creates the tree and passes it
 * to bind. Bind resolves each child by id and also exposes the root a second time through the
 * field root. Any missing child makes bind throw before a binding exists.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentProductSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the same object as rootView: bind sets it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Switch swPrice;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View viewDiv;

  public BjyBaseFragmentProductSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout root, @NonNull Switch swPrice,
      @NonNull TextView tv, @NonNull TextView tvPrice, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.root = root;
    this.swPrice = swPrice;
    this.tv = tv;
    this.tvPrice = tvPrice;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentProductSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentProductSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_fragment_product_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentProductSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is done for the root, so id is left unchanged. A non-ConstraintLayout root fails
      // here with ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sw_price;
      Switch swPrice = ViewBindings.findChildViewById(rootView, id);
      if (swPrice == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Last lookup, run only after the four before it have succeeded.
      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // rootView and root are passed the same object, so getRoot and the root field return the
      // same view.
      return new BjyBaseFragmentProductSettingBinding((ConstraintLayout) rootView, ivClose, root,
          swPrice, tv, tvPrice, viewDiv);
    }
    // The id from the failed lookup, iv_close through view_div, is resolved to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
