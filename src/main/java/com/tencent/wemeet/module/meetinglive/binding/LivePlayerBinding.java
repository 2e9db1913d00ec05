/*
 * Holds typed references to the views of the wm_activity_live_player layout, including a nested
 * MeetingLiveBinding built over the view with ID landLayout. inflate creates the layout against an
 * optional parent, attaches it only on request, and passes the new root to bind. bind finds every
 * required child by ID in a fixed order and builds the nested binding as soon as its container is
 * found. It constructs this binding only after all lookups succeed; the first missing ID stops the
 * search and is reported by resource name. The root must be a RelativeLayout, and every reference
 * stays fixed once built.
 */
package com.tencent.wemeet.module.meetinglive.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.wemeet.module.meetinglive.R;
import com.tencent.wemeet.module.meetinglive.view.LivePlayerVideoView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.LinkedLayout;

public final class LivePlayerBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a RelativeLayout; getRoot returns it through getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView allSubTitleText;

  @NonNull
  public final RelativeLayout bgPortVideoBottomLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorRetryText;

  @NonNull
  public final TextView errorTextView;

  /**
   * Held as a binding over the landLayout view rather than as the view itself, so that view's own
   * children are reached through this object.
   */
  @NonNull
  public final MeetingLiveBinding landLayout;

  @NonNull
  public final ImageView leavePlayerButton;

  @NonNull
  public final FrameLayout liveFrameLayout;

  @NonNull
  public final ImageView liveLoadingButton;

  @NonNull
  public final TextView livePeopleText;

  @NonNull
  public final LinkedLayout livePlayStateLayout;

  @NonNull
  public final ImageView livePlayerStateImage;

  @NonNull
  public final TextView livePlayerStateText;

  @NonNull
  public final ConstraintLayout livePlayerTitleLayout;

  @NonNull
  public final RelativeLayout livePlayingLayout;

  @NonNull
  public final TextView livePlayingText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout readyLayout;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final TextView statusBarText;

  @NonNull
  public final TextView subjectTitleText;

  @NonNull
  public final ImageView switchScreenButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final LivePlayerVideoView videoViewLayout;

  @NonNull
  public final ViewPager viewPager;

  private LivePlayerBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView allSubTitleText,
      @NonNull RelativeLayout bgPortVideoBottomLayout, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorRetryText, @NonNull TextView errorTextView,
      @NonNull MeetingLiveBinding landLayout, @NonNull ImageView leavePlayerButton,
      @NonNull FrameLayout liveFrameLayout, @NonNull ImageView liveLoadingButton,
      @NonNull TextView livePeopleText, @NonNull LinkedLayout livePlayStateLayout,
      @NonNull ImageView livePlayerStateImage, @NonNull TextView livePlayerStateText,
      @NonNull ConstraintLayout livePlayerTitleLayout, @NonNull RelativeLayout livePlayingLayout,
      @NonNull TextView livePlayingText, @NonNull ImageView moreButton,
      @NonNull LinearLayout readyLayout, @NonNull ImageView shareButton,
      @NonNull TextView statusBarText, @NonNull TextView subjectTitleText,
      @NonNull ImageView switchScreenButton, @NonNull TabLayout tabLayout,
      @NonNull TXCloudVideoView videoView, @NonNull LivePlayerVideoView videoViewLayout,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.allSubTitleText = allSubTitleText;
    this.bgPortVideoBottomLayout = bgPortVideoBottomLayout;
    this.errorLayout = errorLayout;
    this.errorRetryText = errorRetryText;
    this.errorTextView = errorTextView;
    this.landLayout = landLayout;
    this.leavePlayerButton = leavePlayerButton;
    this.liveFrameLayout = liveFrameLayout;
    this.liveLoadingButton = liveLoadingButton;
    this.livePeopleText = livePeopleText;
    this.livePlayStateLayout = livePlayStateLayout;
    this.livePlayerStateImage = livePlayerStateImage;
    this.livePlayerStateText = livePlayerStateText;
    this.livePlayerTitleLayout = livePlayerTitleLayout;
    this.livePlayingLayout = livePlayingLayout;
    this.livePlayingText = livePlayingText;
    this.moreButton = moreButton;
    this.readyLayout = readyLayout;
    this.shareButton = shareButton;
    this.statusBarText = statusBarText;
    this.subjectTitleText = subjectTitleText;
    this.switchScreenButton = switchScreenButton;
    this.tabLayout = tabLayout;
    this.videoView = videoView;
    this.videoViewLayout = videoViewLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates so that getRoot and getRootLayout return the same object, one typed as View and
    // the other as RelativeLayout.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when it
   * is false, parent may be null.
   */
  @NonNull
  public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters for the
    // new root without adding it yet, and the returned view is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.wm_activity_live_player, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same view tree as attaching during inflate,
      // but root still points at the new view for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayerBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the throw after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.allSubTitle;
      TextView allSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (allSubTitleText == null) {
        break missingId;
      }

      id = R.id.bgPortVideoBottom;
      RelativeLayout bgPortVideoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgPortVideoBottomLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorRetry;
      TextView errorRetryText = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // This container is looked up as a plain View because only its children matter here;
      // MeetingLiveBinding.bind below maps them into a nested binding.
      id = R.id.landLayout;
      View landLayout = ViewBindings.findChildViewById(rootView, id);
      if (landLayout == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups in this method, so it happens even when one
      // of those later IDs is missing and this method then throws.
      MeetingLiveBinding binding_landLayout = MeetingLiveBinding.bind(landLayout);

      id = R.id.leavePlayerBtn;
      ImageView leavePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (leavePlayerButton == null) {
        break missingId;
      }

      id = R.id.liveFrameLayout;
      FrameLayout liveFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveFrameLayout == null) {
        break missingId;
      }

      id = R.id.liveLoadingBtn;
      ImageView liveLoadingButton = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingButton == null) {
        break missingId;
      }

      id = R.id.livePeopleTxt;
      TextView livePeopleText = ViewBindings.findChildViewById(rootView, id);
      if (livePeopleText == null) {
        break missingId;
      }

      id = R.id.livePlayStateLayout;
      LinkedLayout livePlayStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePlayStateLayout == null) {
        break missingId;
      }

      id = R.id.livePlayerStateImg;
      ImageView livePlayerStateImage = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerStateImage == null) {
        break missingId;
      }

      id = R.id.livePlayerStateTxt;
      TextView livePlayerStateText = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerStateText == null) {
        break missingId;
      }

      id = R.id.livePlayerTitle;
      ConstraintLayout livePlayerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePlayerTitleLayout == null) {
        break missingId;
      }

      id = R.id.livePlayingLayout;
      RelativeLayout livePlayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (livePlayingLayout == null) {
        break missingId;
      }

      id = R.id.livePlayingTxt;
      TextView livePlayingText = ViewBindings.findChildViewById(rootView, id);
      if (livePlayingText == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.readyLayout;
      LinearLayout readyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readyLayout == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.statusBar;
      TextView statusBarText = ViewBindings.findChildViewById(rootView, id);
      if (statusBarText == null) {
        break missingId;
      }

      id = R.id.subjectTitle;
      TextView subjectTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleText == null) {
        break missingId;
      }

      id = R.id.switchScreen;
      ImageView switchScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenButton == null) {
        break missingId;
      }

      // The field tabLayout is filled from the ID named tableLayout, so renaming either side must
      // keep the two linked.
      id = R.id.tableLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewLayout;
      LivePlayerVideoView videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast then requires the root to be a
      // RelativeLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new LivePlayerBinding((RelativeLayout) rootView, allSubTitleText, bgPortVideoBottomLayout,
          errorLayout, errorRetryText, errorTextView, binding_landLayout, leavePlayerButton,
          liveFrameLayout, liveLoadingButton, livePeopleText, livePlayStateLayout,
          livePlayerStateImage, livePlayerStateText, livePlayerTitleLayout, livePlayingLayout,
          livePlayingText, moreButton, readyLayout, shareButton, statusBarText, subjectTitleText,
          switchScreenButton, tabLayout, videoView, videoViewLayout, viewPager);
    }
    // getResourceName gives the full name of the ID that broke the block, such as
    // package:id/allSubTitle, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
