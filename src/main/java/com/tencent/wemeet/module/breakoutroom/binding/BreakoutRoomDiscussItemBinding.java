/*
 * Holds typed references to the join button, item text and icon list of one discussion-room item
 * layout, each found by id under a shared root. The layout is inflated straight into the caller's
 * parent, so inflate binds the parent itself rather than a new child. bind is the only place that
 * checks the required views exist, and it fails with the resource name of the first one that is
 * absent.
 */
package com.tencent.wemeet.module.breakoutroom.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.breakoutroom.R;

public final class BreakoutRoomDiscussItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RecyclerView iconList;

  private BreakoutRoomDiscussItemBinding(@NonNull View rootView, @NonNull TextView joinButton,
      @NonNull TextView itemText, @NonNull RecyclerView iconList) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.itemText = itemText;
    this.iconList = iconList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakoutRoomDiscussItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root, so a null parent would leave nothing to search; it is
    // rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_break_out_room_discuss_item, parent);
    return bind(parent);
  }

  @NonNull
  public static BreakoutRoomDiscussItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order, so when several views are absent the message names the first:
    // with both the join button and the item text missing, it names breakOutRoomItemJoin.
    missingId: {
      id = R.id.breakOutRoomItemJoin;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.breakOutRoomItemTv;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.icons;
      RecyclerView iconList = ViewBindings.findChildViewById(rootView, id);
      if (iconList == null) {
        break missingId;
      }

      return new BreakoutRoomDiscussItemBinding(rootView, joinButton, itemText, iconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
