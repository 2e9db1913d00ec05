/*
 * Holds typed references to the views of the playback screen so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which hand the new root to bind, or passes an already inflated root straight to bind. bind looks
 * up every required child by id in a fixed order. It then either builds an instance holding all of
 * them or throws, naming the first id it could not find. Once an instance is built, its final
 * fields never change.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;

public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes the same object as pbRoomRootContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DragFrameLayout activityCloudVideoContainer;

  @NonNull
  public final DragFrameLayout activityDialogQuestionTool;

  /**
   * Holds a binding for the album empty area rather than a raw view, so that area's own children
   * are reached through that binding's fields.
   */
  @NonNull
  public final BjyPbLayoutAlbumEmptyBinding albumEmptyView;

  @NonNull
  public final FrameLayout flPbChatContentContainer;

  @NonNull
  public final BJYPlaybackContainer flPbContainerBig;

  @NonNull
  public final ImageView fragmentLeftMenuAnnouncement;

  @NonNull
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @NonNull
  public final ImageView ivPbChatSwitch;

  @NonNull
  public final BJYVideoView pbBjyCloudVideoView;

  @NonNull
  public final LinearLayout pbBjyGiftContainer;

  @NonNull
  public final CustomerGiftView pbBjyGiftView;

  @NonNull
  public final BJYVideoView pbBjyVideoview;

  /**
   * Not filled by a child lookup: bind sets it to the root itself cast to ConstraintLayout, so it
   * is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout pbRoomRootContainer;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final DragFrameLayout videoDragLayout;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was actually found.
   */
  public BjyPbActivityPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragFrameLayout activityCloudVideoContainer,
      @NonNull DragFrameLayout activityDialogQuestionTool,
      @NonNull BjyPbLayoutAlbumEmptyBinding albumEmptyView,
      @NonNull FrameLayout flPbChatContentContainer, @NonNull BJYPlaybackContainer flPbContainerBig,
      @NonNull ImageView fragmentLeftMenuAnnouncement,
      @NonNull ImageView fragmentLeftMenuQuestionAnswer, @NonNull ImageView ivPbChatSwitch,
      @NonNull BJYVideoView pbBjyCloudVideoView, @NonNull LinearLayout pbBjyGiftContainer,
      @NonNull CustomerGiftView pbBjyGiftView, @NonNull BJYVideoView pbBjyVideoview,
      @NonNull ConstraintLayout pbRoomRootContainer, @NonNull ImageView switchIv,
      @NonNull DragFrameLayout videoDragLayout) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.albumEmptyView = albumEmptyView;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
    this.videoDragLayout = videoDragLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller decides where to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // is done by hand below. attachToParent may be true only when parent is non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before searching, so a break out of the labelled block leaves
    // the failed id for the statements after it. The success path returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.activity_cloud_video_container;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      DragFrameLayout activityCloudVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.album_empty_view;
      View albumEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyView == null) {
        break missingId;
      }
      // Only the wrapping binding is kept and passed to the constructor; the raw view is not
      // stored.
      BjyPbLayoutAlbumEmptyBinding binding_albumEmptyView = BjyPbLayoutAlbumEmptyBinding.bind(albumEmptyView);

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so this step has no null check and
      // cannot break out; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout pbRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.video_drag_layout;
      DragFrameLayout videoDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDragLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each field holds a real view.
      return new BjyPbActivityPlaybackBinding((ConstraintLayout) rootView,
          activityCloudVideoContainer, activityDialogQuestionTool, binding_albumEmptyView,
          flPbChatContentContainer, flPbContainerBig, fragmentLeftMenuAnnouncement,
          fragmentLeftMenuQuestionAnswer, ivPbChatSwitch, pbBjyCloudVideoView, pbBjyGiftContainer,
          pbBjyGiftView, pbBjyVideoview, pbRoomRootContainer, switchIv, videoDragLayout);
    }
    // Example: if the first seven lookups succeed and iv_pb_chat_switch is absent, id still holds
    // R.id.iv_pb_chat_switch at the break. getResourceName turns it into its full resource name
    // for the message, and the later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
