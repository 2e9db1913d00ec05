/*
 * Binds a product card layout (name, content, buy label and image) to typed references. inflate
 * inflates the layout and calls bind, which finds four children by ID and builds the binding only
 * if all four exist. Otherwise bind throws with the missing view's resource name.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyShowLayoutActiveBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot. bind casts it to ConstraintLayout only when the binding
   * is constructed.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView productIv;

  /**
   * Plain field assignment. Callers that skip bind must supply views from the same layout
   * themselves.
   */
  public BjyShowLayoutActiveBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView buyTv,
      @NonNull TextView contentTv, @NonNull TextView nameTv, @NonNull ImageView productIv) {
    this.rootLayout = rootLayout;
    this.buyTv = buyTv;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.productIv = productIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BjyShowLayoutActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout parameters from the layout file are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_show_layout_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutActiveBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first sets id, so breaking out leaves id naming the absent view for the error
    // message.
    missingId: {
      id = R.id.buy_tv;
      // Unlike the screen bindings, this one does not cast the root before the lookups. A wrong
      // root type only fails at the constructor call below.
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.product_iv;
      // Typed as ImageView, so the found view must be an ImageView or a subclass.
      ImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      return new BjyShowLayoutActiveBinding((ConstraintLayout) rootView, buyTv, contentTv, nameTv,
          productIv);
    }
    // The resource name turns a bare integer into a readable ID such as "...:id/product_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
