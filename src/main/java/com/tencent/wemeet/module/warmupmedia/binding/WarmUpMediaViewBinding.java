/*
 * Binds the warm-up media player layout and its ten children. They are three image views, a reload
 * button, a loading text, a progress bar and loading container, bottom and center LinearLayouts,
 * and a TXCloudVideoView. inflate attaches the layout to the parent and binds the parent, which
 * then serves as the root. bind searches the ten ids in a fixed order and throws a
 * NullPointerException naming the first one not found. The private constructor runs only when
 * every lookup succeeds.
 */
package com.tencent.wemeet.module.warmupmedia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wemeet.module.warmupmedia.R;

public final class WarmUpMediaViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView fullScreen;

  @NonNull
  public final AppCompatImageView mute;

  @NonNull
  public final AppCompatButton reloadButton;

  @NonNull
  public final AppCompatImageView warmUpImage;

  @NonNull
  public final AppCompatTextView loadingContent;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TXCloudVideoView videoView;

  /**
   * The parameters follow the lookup order in bind. There are three AppCompatImageView and three
   * LinearLayout parameters, so a swapped pair would compile silently and bind the wrong views.
   */
  private WarmUpMediaViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView fullScreen, @NonNull AppCompatImageView mute,
      @NonNull AppCompatButton reloadButton, @NonNull AppCompatImageView warmUpImage,
      @NonNull AppCompatTextView loadingContent, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout loadingContainer, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout centerLayout, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.fullScreen = fullScreen;
    this.mute = mute;
    this.reloadButton = reloadButton;
    this.warmUpImage = warmUpImage;
    this.loadingContent = loadingContent;
    this.loadingView = loadingView;
    this.loadingContainer = loadingContainer;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmUpMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front; @NonNull does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so parent is what gets bound and returned by
    // getRoot.
    inflater.inflate(R.layout.wm_layout_warm_up_media_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WarmUpMediaViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // ivFullScreen, ivWarmUpImageView and superplayer_ll_bottom are also ids used by
      // WarmUpImageViewBinding. The search here covers only the root passed in.
      id = R.id.ivFullScreen;
      AppCompatImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.ivReLoad;
      AppCompatButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.ivWarmUpImageView;
      AppCompatImageView warmUpImage = ViewBindings.findChildViewById(rootView, id);
      if (warmUpImage == null) {
        break missingId;
      }

      id = R.id.mLoadingContent;
      AppCompatTextView loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.mLoadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mllLoadingView;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_center;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // This is the last lookup, so a layout lacking only txCVodVideoView still runs all nine
      // earlier searches before failing.
      id = R.id.txCVodVideoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all ten views are non-null, which keeps every @NonNull field populated.
      return new WarmUpMediaViewBinding(rootView, fullScreen, mute, reloadButton, warmUpImage,
          loadingContent, loadingView, loadingContainer, bottomLayout, centerLayout, videoView);
    }
    // For example, if mLoadingView is missing, the four image and button views and mLoadingContent
    // are found first. The message then names mLoadingView, and the remaining four ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
