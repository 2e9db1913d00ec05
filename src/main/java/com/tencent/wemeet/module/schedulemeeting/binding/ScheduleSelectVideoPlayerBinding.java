/*
 * Holds typed references to the eleven child views of a video player layout: close, full-screen
 * and mute icons, a reload button, a loading group with text and progress bar, bottom and centre
 * control rows, the video view and its container. inflate attaches the layout's views to a
 * supplied parent and binds that parent. bind works on any view tree that already contains the
 * children. Both paths check every id in a fixed order and throw on the first one missing, so a
 * binding is returned only when all eleven views exist.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wemeet.module.schedulemeeting.R;

public final class ScheduleSelectVideoPlayerBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so bind places no type requirement on the root itself.
   */
  @NonNull private final View rootView;

  @NonNull public final ImageView closeIcon;

  @NonNull public final AppCompatImageView fullScreenIcon;

  @NonNull public final AppCompatImageView muteIcon;

  @NonNull public final AppCompatButton reloadButton;

  @NonNull public final AppCompatTextView loadingContentText;

  @NonNull public final ProgressBar loadingProgress;

  /**
   * Groups the loading views; loadingProgress and loadingContentText are found by id from the root
   * rather than from this group, so the binding does not check that they sit inside it.
   */
  @NonNull public final LinearLayout loadingLayout;

  @NonNull public final LinearLayout bottomControlLayout;

  @NonNull public final LinearLayout centerControlLayout;

  /**
   * Its type is TXCloudVideoView, imported from com.tencent.rtmp.ui, so callers drive playback
   * through that class rather than a plain Android view.
   */
  @NonNull public final TXCloudVideoView videoView;

  @NonNull public final RelativeLayout videoContainer;

  private ScheduleSelectVideoPlayerBinding(@NonNull View rootView, @NonNull ImageView closeIcon,
      @NonNull AppCompatImageView fullScreenIcon, @NonNull AppCompatImageView muteIcon,
      @NonNull AppCompatButton reloadButton, @NonNull AppCompatTextView loadingContentText,
      @NonNull ProgressBar loadingProgress, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout bottomControlLayout, @NonNull LinearLayout centerControlLayout,
      @NonNull TXCloudVideoView videoView, @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.fullScreenIcon = fullScreenIcon;
    this.muteIcon = muteIcon;
    this.reloadButton = reloadButton;
    this.loadingContentText = loadingContentText;
    this.loadingProgress = loadingProgress;
    this.loadingLayout = loadingLayout;
    this.bottomControlLayout = bottomControlLayout;
    this.centerControlLayout = centerControlLayout;
    this.videoView = videoView;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming the argument, before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent instead of returning a separate
    // root.
    inflater.inflate(R.layout.wm_schedule_select_video_player_view, parent);
    // Binding parent means getRoot returns the caller's container, not a view created here.
    return bind(parent);
  }

  @NonNull
  public static ScheduleSelectVideoPlayerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Eleven lookups each break out of this block on failure. For example, if the first eight
    // succeed and superplayer_ll_center is missing, id holds R.id.superplayer_ll_center and the
    // block exits before videoView or videoContainer are searched.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      AppCompatImageView fullScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.ivReLoad;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.mLoadingContent;
      AppCompatTextView loadingContentText = ViewBindings.findChildViewById(rootView, id);
      if (loadingContentText == null) {
        break missingId;
      }

      id = R.id.mLoadingView;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mllLoadingView;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_bottom;
      LinearLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayout == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_center;
      LinearLayout centerControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerControlLayout == null) {
        break missingId;
      }

      id = R.id.txCVodVideoView;
      // findChildViewById returns its generic result as the requested type, so a view of another
      // class under this id fails with ClassCastException at this assignment instead of returning
      // null.
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_container_rl;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ScheduleSelectVideoPlayerBinding(rootView, closeIcon, fullScreenIcon, muteIcon,
          reloadButton, loadingContentText, loadingProgress, loadingLayout, bottomControlLayout,
          centerControlLayout, videoView, videoContainer);
    }
    // Only the first missing id is named; views after it in the lookup order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
