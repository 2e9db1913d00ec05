/*
 * Gives typed access to the in-meeting player layout: a TextureView, its background image, close,
 * switch and trailer buttons, a control container and a loading bar. There is no inflate method.
 * Callers inflate the layout themselves and pass its root to bind. bind resolves seven children by
 * id, then casts the root to RelativeLayout and stores that one object as both rootLayout and
 * container.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class InMeetingPlayerBinding implements ViewBinding {
  /**
   * The same object as container. Both come from casting the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeButton;

  /**
   * Not found by id. This is the root view itself after the cast in bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout playerControlLayout;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final ImageView playerBackground;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final ImageView trailerButton;

  @NonNull
  public final ProgressBar trailerLoading;

  /**
   * Only bind calls this. container and rootLayout receive the same instance, and the other
   * arguments are positional.
   */
  private InMeetingPlayerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeButton, @NonNull RelativeLayout container,
      @NonNull RelativeLayout playerControlLayout, @NonNull TextureView playerView,
      @NonNull ImageView playerBackground, @NonNull ImageView switchButton,
      @NonNull ImageView trailerButton, @NonNull ProgressBar trailerLoading) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.container = container;
    this.playerControlLayout = playerControlLayout;
    this.playerView = playerView;
    this.playerBackground = playerBackground;
    this.switchButton = switchButton;
    this.trailerButton = trailerButton;
    this.trailerLoading = trailerLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both methods return the same RelativeLayout.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static InMeetingPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and the first null breaks to the error path with id still
    // set. For example, if inMeetingPlayerView and layoutPlayerBg are both absent, only
    // inMeetingPlayerView is named.
    missingId: {
      id = R.id.inMeetingCloseBtn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.inMeetingPlayerCtrLayout;
      RelativeLayout playerControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerControlLayout == null) {
        break missingId;
      }

      id = R.id.inMeetingPlayerView;
      // The player surface is a TextureView. A view of another type under this id throws a
      // ClassCastException on assignment.
      TextureView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.inMeetingSwitchBtn;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.inMeetingTrailerBtn;
      ImageView trailerButton = ViewBindings.findChildViewById(rootView, id);
      if (trailerButton == null) {
        break missingId;
      }

      id = R.id.inMeetingTrailerLoading;
      ProgressBar trailerLoading = ViewBindings.findChildViewById(rootView, id);
      if (trailerLoading == null) {
        break missingId;
      }

      id = R.id.layoutPlayerBg;
      ImageView playerBackground = ViewBindings.findChildViewById(rootView, id);
      if (playerBackground == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a RelativeLayout throws
      // a ClassCastException here, while missing children throw a NullPointerException before this
      // point.
      RelativeLayout container = (RelativeLayout) rootView;

      // Casts the same root again, so rootLayout and container end up identical.
      return new InMeetingPlayerBinding((RelativeLayout) rootView, closeButton, container,
          playerControlLayout, playerView, playerBackground, switchButton, trailerButton,
          trailerLoading);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
