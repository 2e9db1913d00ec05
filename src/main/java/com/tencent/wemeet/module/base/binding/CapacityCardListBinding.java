/*
 * Inflates a layout holding a RecyclerView with close, confirm and title controls into a given
 * parent and exposes those four children. inflate attaches the views to the parent and binds the
 * parent itself, so getRoot is the parent. bind can also be called alone on a view that already
 * contains these children.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * A view binding for the {@code wm_capacity_card_list_view} layout file that
 * provides direct access to the views in the layout file without needing to use
 * {@link android.view.View#findViewById}.
 */
public final class CapacityCardListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView title;

  private CapacityCardListBinding(@NonNull View rootView, @NonNull RecyclerView cardList,
      @NonNull ImageView close, @NonNull Button confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.close = close;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CapacityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating; with a null parent the inflated views would not be attached,
    // and bind would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.wm_capacity_card_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CapacityCardListBinding bind(@NonNull View rootView) {
    // Children are looked up in the order cardList, close, confirm, title. The first one missing
    // ends the search and is the one named in the exception.
    int id;
    missingId: {
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CapacityCardListBinding(rootView, cardList, close, confirm, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
