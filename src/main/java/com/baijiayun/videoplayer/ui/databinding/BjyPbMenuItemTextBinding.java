/*
 * Binds a single text menu item: a RelativeLayout root with one TextView, menu_item_tv. The
 * inflate overloads inflate the item layout and delegate to bind, which requires that TextView to
 * exist under the root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbMenuItemTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemTv;

  public BjyPbMenuItemTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuItemTv) {
    this.rootView = rootView;
    this.menuItemTv = menuItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the item root stays standalone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the returned view is the RelativeLayout root and not parent.
    View root = inflater.inflate(R.layout.bjy_pb_menu_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbMenuItemTextBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.menu_item_tv;
      // The only required child; if it is absent, id still holds menu_item_tv when the chain
      // breaks.
      TextView menuItemTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new BjyPbMenuItemTextBinding((RelativeLayout) rootView, menuItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
