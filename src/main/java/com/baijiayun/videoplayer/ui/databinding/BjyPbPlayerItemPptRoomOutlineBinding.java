/*
 * Binds a PPT outline list item: a LinearLayout root with one TextView, bjplayer_tv_ppt_name. The
 * inflate overloads inflate the item and call bind, which throws if that TextView cannot be found
 * under the root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbPlayerItemPptRoomOutlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bjplayerTvPptName;

  public BjyPbPlayerItemPptRoomOutlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bjplayerTvPptName) {
    this.rootView = rootView;
    this.bjplayerTvPptName = bjplayerTvPptName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so inflate returns the item root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.bjy_pb_player_item_ppt_room_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbPlayerItemPptRoomOutlineBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.bjplayer_tv_ppt_name;
      // The single required child; if it is absent, id holds bjplayer_tv_ppt_name for the message
      // below.
      TextView bjplayerTvPptName = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerTvPptName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BjyPbPlayerItemPptRoomOutlineBinding((LinearLayout) rootView, bjplayerTvPptName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
