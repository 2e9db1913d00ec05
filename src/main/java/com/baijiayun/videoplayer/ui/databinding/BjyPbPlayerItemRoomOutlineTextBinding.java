/*
 * Binds a room-outline text item to typed fields: a RelativeLayout root with a page image, a
 * placeholder LinearLayout, a text container RelativeLayout, and name and time texts. bind looks
 * up five children by id. The item container field is not looked up; it receives the root itself,
 * so that field and rootView refer to the same view. The inflate overloads produce the root and
 * pass it to bind. A missing child stops bind with a NullPointerException naming its resource.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemRoomOutlineTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bjplayerIvPptRoomOutlinePage;

  @NonNull
  public final LinearLayout bjplayerPptPlaceHolder;

  /**
   * Set by bind to the same object as rootView, so changing this view's properties changes the
   * root.
   */
  @NonNull
  public final RelativeLayout bjplayerPptRoomOutLineItemContainer;

  @NonNull
  public final RelativeLayout bjplayerPptRoomOutLineTextContainer;

  @NonNull
  public final TextView bjplayerTvPptRoomOutlineName;

  @NonNull
  public final TextView bjplayerTvPptRoomOutlineTime;

  public BjyPbPlayerItemRoomOutlineTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bjplayerIvPptRoomOutlinePage,
      @NonNull LinearLayout bjplayerPptPlaceHolder,
      @NonNull RelativeLayout bjplayerPptRoomOutLineItemContainer,
      @NonNull RelativeLayout bjplayerPptRoomOutLineTextContainer,
      @NonNull TextView bjplayerTvPptRoomOutlineName,
      @NonNull TextView bjplayerTvPptRoomOutlineTime) {
    this.rootView = rootView;
    this.bjplayerIvPptRoomOutlinePage = bjplayerIvPptRoomOutlinePage;
    this.bjplayerPptPlaceHolder = bjplayerPptPlaceHolder;
    this.bjplayerPptRoomOutLineItemContainer = bjplayerPptRoomOutLineItemContainer;
    this.bjplayerPptRoomOutLineTextContainer = bjplayerPptRoomOutLineTextContainer;
    this.bjplayerTvPptRoomOutlineName = bjplayerTvPptRoomOutlineName;
    this.bjplayerTvPptRoomOutlineTime = bjplayerTvPptRoomOutlineTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that bind gets the item root rather than
    // parent.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_room_outline_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemRoomOutlineTextBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in field order; the first child that cannot be found ends the chain and is the
      // one reported.
      id = R.id.bjplayer_iv_ppt_room_outline_page;
      ImageView bjplayerIvPptRoomOutlinePage = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerIvPptRoomOutlinePage == null) {
        break missingId;
      }

      id = R.id.bjplayer_ppt_place_holder;
      // The placeholder is required like every other child; without it bind throws even if the
      // text views exist.
      LinearLayout bjplayerPptPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptPlaceHolder == null) {
        break missingId;
      }

      // The item container is the root view itself.
      RelativeLayout bjplayerPptRoomOutLineItemContainer = (RelativeLayout) rootView;

      // id is not changed for the item container above, so this is the next id that can be
      // reported after the placeholder.
      id = R.id.bjplayer_ppt_room_out_line_text_container;
      RelativeLayout bjplayerPptRoomOutLineTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerPptRoomOutLineTextContainer == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_name;
      TextView bjplayerTvPptRoomOutlineName = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineName == null) {
        break missingId;
      }

      id = R.id.bjplayer_tv_ppt_room_outline_time;
      TextView bjplayerTvPptRoomOutlineTime = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptRoomOutlineTime == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the item container, both from the same
      // cast.
      return new BjyPbPlayerItemRoomOutlineTextBinding((RelativeLayout) rootView,
          bjplayerIvPptRoomOutlinePage, bjplayerPptPlaceHolder, bjplayerPptRoomOutLineItemContainer,
          bjplayerPptRoomOutLineTextContainer, bjplayerTvPptRoomOutlineName,
          bjplayerTvPptRoomOutlineTime);
    }
    // Example: with the text container absent but everything before it present, the message names
    // bjplayer_ppt_room_out_line_text_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
