/*
 * Binds the toolbar, discussion list and title of the breakout-room list screen, whose root is a
 * LinearLayout. inflate creates the layout detached, optionally adds it to the parent, and hands
 * the new root to bind. bind looks up each required child by id and throws with the missing
 * resource name if one is absent.
 */
package com.tencent.wemeet.module.breakoutroom.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.breakoutroom.R;
import com.tencent.wemeet.module.breakoutroom.view.BreakoutRoomToolbarView;

public final class BreakoutRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BreakoutRoomToolbarView toolbar;

  @NonNull
  public final RecyclerView discussList;

  @NonNull
  public final AppCompatTextView titleText;

  private BreakoutRoomListBinding(@NonNull LinearLayout rootLayout,
      @NonNull BreakoutRoomToolbarView toolbar, @NonNull RecyclerView discussList,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.discussList = discussList;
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
  public static BreakoutRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters; attaching happens below only on request.
    View root = inflater.inflate(R.layout.wm_fragment_breakout_room_list, parent, false);
    // Parent is nullable, but a true attachToParent needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakoutRoomListBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.breakOutRoomBtnContainer;
      BreakoutRoomToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.breakOutRoomDiscussRV;
      RecyclerView discussList = ViewBindings.findChildViewById(rootView, id);
      if (discussList == null) {
        break missingId;
      }

      id = R.id.tvBreakOutRoomTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails with ClassCastException rather than with the missing-view message.
      return new BreakoutRoomListBinding((LinearLayout) rootView, toolbar, discussList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
