/*
 * Binds the close icon and title of a breakout-room notification layout whose root is a
 * LinearLayout. inflate creates the view detached, adds it to the parent only when asked, and
 * passes the root to bind. bind finds the two children by id and exposes the root a second time as
 * contentLayout.
 */
package com.tencent.wemeet.module.breakoutroom.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.breakoutroom.R;

public final class BreakoutRoomNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private BreakoutRoomNotifyBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static BreakoutRoomNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here and attachToParent decides whether the
    // view is added; a true flag requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.wm_breakout_room_end_notiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakoutRoomNotifyBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.breakOutRoomNotifyClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child found by id, so it and rootLayout are the
      // same object; a root that is not a LinearLayout throws ClassCastException here, between the
      // two lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.breakOutRoomNotifyTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BreakoutRoomNotifyBinding((LinearLayout) rootView, closeIcon, contentLayout,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
