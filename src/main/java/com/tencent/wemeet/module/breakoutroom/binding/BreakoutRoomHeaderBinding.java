/*
 * Binds the close image, member menu and title of a breakout-room header whose root is a
 * RelativeLayout. Only bind is offered, so callers inflate the layout themselves and pass its
 * root. bind checks that all three children exist before casting the root, and getRoot returns
 * that same layout through getRootLayout.
 */
package com.tencent.wemeet.module.breakoutroom.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.breakoutroom.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView;

public final class BreakoutRoomHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MemberMenuView menuView;

  @NonNull
  public final TextView roomTitle;

  private BreakoutRoomHeaderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull MemberMenuView menuView,
      @NonNull TextView roomTitle) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.menuView = menuView;
    this.roomTitle = roomTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static BreakoutRoomHeaderBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Child lookups come first, so a missing view is reported by its resource name even when the
    // root would also fail the cast below.
    missingId: {
      id = R.id.imgClose;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.menuView;
      MemberMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.roomTitle;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // The root is not type-checked before this point: a root that is not a RelativeLayout throws
      // ClassCastException here, after all three children were found.
      return new BreakoutRoomHeaderBinding((RelativeLayout) rootView, closeImage, menuView,
          roomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
