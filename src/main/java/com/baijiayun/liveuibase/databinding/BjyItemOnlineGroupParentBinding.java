/*
 * Holds the views of the bjy_item_online_group_parent row, a RelativeLayout with a CircleTextView,
 * an enter-sub-room image, a state image and two TextViews for a number and a title. inflate
 * builds the row from the layout and passes its root to bind, and bind can also wrap a row
 * inflated elsewhere. bind checks five children in a fixed order. It returns a holder only when
 * all five are present; otherwise it throws, naming the first one not found.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.CircleTextView;

public final class BjyItemOnlineGroupParentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleTextView ctvItemOnlineParent;

  @NonNull
  public final AppCompatImageView itemOnlineParentEnterSubRoomIv;

  @NonNull
  public final ImageView ivItemOnlineParentState;

  @NonNull
  public final TextView tvItemOnlineParentNumber;

  @NonNull
  public final TextView tvItemOnlineParentTitle;

  /**
   * Stores the given views as they are; bind is the path that checks each one is present before
   * calling this.
   */
  public BjyItemOnlineGroupParentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleTextView ctvItemOnlineParent,
      @NonNull AppCompatImageView itemOnlineParentEnterSubRoomIv,
      @NonNull ImageView ivItemOnlineParentState, @NonNull TextView tvItemOnlineParentNumber,
      @NonNull TextView tvItemOnlineParentTitle) {
    this.rootView = rootView;
    this.ctvItemOnlineParent = ctvItemOnlineParent;
    this.itemOnlineParentEnterSubRoomIv = itemOnlineParentEnterSubRoomIv;
    this.ivItemOnlineParentState = ivItemOnlineParentState;
    this.tvItemOnlineParentNumber = tvItemOnlineParentNumber;
    this.tvItemOnlineParentTitle = tvItemOnlineParentTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemOnlineGroupParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that add the row themselves; the view is inflated with no parent and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemOnlineGroupParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the attach is a separate addView so
    // bind still receives the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.bjy_item_online_group_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemOnlineGroupParentBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so after a break out of the block id holds the absent view's
    // id; for example, if only tv_item_online_parent_number is absent, the title lookup is skipped
    // and the number id is reported.
    int id;
    missingId: {
      id = R.id.ctv_item_online_parent;
      CircleTextView ctvItemOnlineParent = ViewBindings.findChildViewById(rootView, id);
      if (ctvItemOnlineParent == null) {
        break missingId;
      }

      id = R.id.item_online_parent_enter_sub_room_iv;
      AppCompatImageView itemOnlineParentEnterSubRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineParentEnterSubRoomIv == null) {
        break missingId;
      }

      id = R.id.iv_item_online_parent_state;
      ImageView ivItemOnlineParentState = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOnlineParentState == null) {
        break missingId;
      }

      id = R.id.tv_item_online_parent_number;
      TextView tvItemOnlineParentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineParentNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_online_parent_title;
      TextView tvItemOnlineParentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOnlineParentTitle == null) {
        break missingId;
      }

      return new BjyItemOnlineGroupParentBinding((RelativeLayout) rootView, ctvItemOnlineParent,
          itemOnlineParentEnterSubRoomIv, ivItemOnlineParentState, tvItemOnlineParentNumber,
          tvItemOnlineParentTitle);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
