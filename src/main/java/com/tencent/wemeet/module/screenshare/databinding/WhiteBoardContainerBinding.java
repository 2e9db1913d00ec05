/*
 * Wraps a layout whose top view is itself a WhiteBoardView and exposes that view both as the root
 * and as the whiteBoardView field. No child lookups take place, so bind only checks for null and
 * casts.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tmboard.sdk.view.WhiteBoardView;
import com.tencent.wemeet.module.screenshare.R;

public final class WhiteBoardContainerBinding implements ViewBinding {
  @NonNull
  private final WhiteBoardView rootView;

  @NonNull
  public final WhiteBoardView whiteBoardView;

  private WhiteBoardContainerBinding(@NonNull WhiteBoardView rootView,
      @NonNull WhiteBoardView whiteBoardView) {
    this.rootView = rootView;
    this.whiteBoardView = whiteBoardView;
  }

  @Override
  @NonNull
  public WhiteBoardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteBoardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.wm_panel_in_meeting_white_board_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteBoardContainerBinding bind(@NonNull View rootView) {
    // Fails with a message naming rootView, rather than with the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other type; both fields end up referring to this
    // one object.
    WhiteBoardView whiteBoardView = (WhiteBoardView) rootView;

    return new WhiteBoardContainerBinding((WhiteBoardView) rootView, whiteBoardView);
  }
}
