/*
 * Binds a list row laid out in a LinearLayout to typed fields: an icon, a coin text and a name
 * text. The inflate overloads build the tree and pass its root to bind. bind reuses the root as
 * the row container and looks up the three TextViews by id. It throws, naming the first missing
 * id, so a returned binding holds every view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemJingxRedPacketTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout llItemJingxiRedPacketTop;

  @NonNull
  public final TextView tvJingxiRpIcon;

  @NonNull
  public final TextView tvJingxiRpTopCoin;

  @NonNull
  public final TextView tvJingxiRpTopName;

  public BjyBaseItemJingxRedPacketTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemJingxiRedPacketTop, @NonNull TextView tvJingxiRpIcon,
      @NonNull TextView tvJingxiRpTopCoin, @NonNull TextView tvJingxiRpTopName) {
    this.rootView = rootView;
    this.llItemJingxiRedPacketTop = llItemJingxiRedPacketTop;
    this.tvJingxiRpIcon = tvJingxiRpIcon;
    this.tvJingxiRpTopCoin = tvJingxiRpTopCoin;
    this.tvJingxiRpTopName = tvJingxiRpTopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemJingxRedPacketTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemJingxRedPacketTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; the explicit addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_base_item_jingx_red_packet_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemJingxRedPacketTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This runs before any id is assigned and does no lookup, so it cannot break. A root that is
      // not a LinearLayout throws ClassCastException here rather than the missing-id error.
      LinearLayout llItemJingxiRedPacketTop = (LinearLayout) rootView;

      // The lookups run in the order icon, coin, name. If both the coin and the name are missing,
      // the message names tv_jingxi_rp_top_coin, because the first break wins.
      id = R.id.tv_jingxi_rp_icon;
      TextView tvJingxiRpIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpIcon == null) {
        break missingId;
      }

      id = R.id.tv_jingxi_rp_top_coin;
      TextView tvJingxiRpTopCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpTopCoin == null) {
        break missingId;
      }

      id = R.id.tv_jingxi_rp_top_name;
      TextView tvJingxiRpTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvJingxiRpTopName == null) {
        break missingId;
      }

      return new BjyBaseItemJingxRedPacketTopBinding((LinearLayout) rootView,
          llItemJingxiRedPacketTop, tvJingxiRpIcon, tvJingxiRpTopCoin, tvJingxiRpTopName);
    }
    // This is reached only after a break, so id is always set by then, even though the first step
    // of the block assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
