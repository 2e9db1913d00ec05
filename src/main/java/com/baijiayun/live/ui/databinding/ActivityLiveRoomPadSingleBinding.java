/*
 * Looks up the views of the activity_live_room_pad_single layout and holds them in public final
 * fields, so callers reach each view without their own lookups. inflate builds the layout and
 * hands its root to bind. bind finds each child by id, fails on the first required one that is
 * absent, and passes the views to the constructor. The three @Nullable containers are looked up
 * but never checked, so they can stay null. Every other field is non-null once bind returns, and
 * getRoot() returns the top of the inflated tree.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

/**
 * All fields are final and set only by the constructor, so a binding keeps pointing at the tree it
 * was bound to; binding a new tree needs a new call to bind.
 */
public final class ActivityLiveRoomPadSingleBinding implements ViewBinding {
  /**
   * Top of the tree, and the same object as activityLiveRoomRootContainer, since bind passes the
   * root to both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View activityClassEyeCareLayer;

  @NonNull
  public final DragFrameLayout activityDialogTimerPad;

  /**
   * May be null: bind looks this view up but never checks the result, so a layout without this id
   * still binds. Check for null before use.
   */
  @Nullable
  public final LinearLayout activityLiveActiveContainer;

  @NonNull
  public final AppCompatImageView activityLiveBackgroundIv;

  @NonNull
  public final LiveCountdownView activityLiveCountdownView;

  @NonNull
  public final FrameLayout activityLiveRoomLotteryAnimPad;

  @NonNull
  public final FrameLayout activityLiveRoomLotteryPad;

  @NonNull
  public final RelativeLayout activityLiveRoomPadBackground;

  /**
   * Nullable for the same reason as activityLiveActiveContainer: it is looked up without a check.
   */
  @Nullable
  public final RelativeLayout activityLiveRoomPadRoomChatContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomFullScreenContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomInteractionContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomMainVideoContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomPptContainer;

  @NonNull
  public final View activityLiveRoomPadRoomRightContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomTopContainer;

  /**
   * Nullable like the other two unchecked containers; a layout without this id leaves it null.
   */
  @Nullable
  public final LinearLayout activityLiveRoomPadRoomTopParent;

  @NonNull
  public final FrameLayout activityLiveRoomPptManage;

  @NonNull
  public final FrameLayout activityLiveRoomRedPacketPad;

  /**
   * Not found by id but taken from the root itself, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout activityLiveRoomRootContainer;

  @NonNull
  public final FrameLayout activityLiveRoomVideoPreview;

  @NonNull
  public final BaseLayer activityLiveToolbox;

  @NonNull
  public final AwardView awardView;

  @NonNull
  public final ControllerWebView bjyLiveActivityWebview;

  @NonNull
  public final TextView msgWallTv;

  /**
   * Stores each view as given and checks nothing, so the non-null promises hold only for bindings
   * built through bind.
   */
  public ActivityLiveRoomPadSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
      @Nullable LinearLayout activityLiveActiveContainer,
      @NonNull AppCompatImageView activityLiveBackgroundIv,
      @NonNull LiveCountdownView activityLiveCountdownView,
      @NonNull FrameLayout activityLiveRoomLotteryAnimPad,
      @NonNull FrameLayout activityLiveRoomLotteryPad,
      @NonNull RelativeLayout activityLiveRoomPadBackground,
      @Nullable RelativeLayout activityLiveRoomPadRoomChatContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomPptContainer,
      @NonNull View activityLiveRoomPadRoomRightContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomTopContainer,
      @Nullable LinearLayout activityLiveRoomPadRoomTopParent,
      @NonNull FrameLayout activityLiveRoomPptManage,
      @NonNull FrameLayout activityLiveRoomRedPacketPad,
      @NonNull ConstraintLayout activityLiveRoomRootContainer,
      @NonNull FrameLayout activityLiveRoomVideoPreview, @NonNull BaseLayer activityLiveToolbox,
      @NonNull AwardView awardView, @NonNull ControllerWebView bjyLiveActivityWebview,
      @NonNull TextView msgWallTv) {
    this.rootView = rootView;
    this.activityClassEyeCareLayer = activityClassEyeCareLayer;
    this.activityDialogTimerPad = activityDialogTimerPad;
    this.activityLiveActiveContainer = activityLiveActiveContainer;
    this.activityLiveBackgroundIv = activityLiveBackgroundIv;
    this.activityLiveCountdownView = activityLiveCountdownView;
    this.activityLiveRoomLotteryAnimPad = activityLiveRoomLotteryAnimPad;
    this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
    this.activityLiveRoomPadBackground = activityLiveRoomPadBackground;
    this.activityLiveRoomPadRoomChatContainer = activityLiveRoomPadRoomChatContainer;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.activityLiveRoomPadRoomFullScreenContainer = activityLiveRoomPadRoomFullScreenContainer;
    this.activityLiveRoomPadRoomInteractionContainer = activityLiveRoomPadRoomInteractionContainer;
    this.activityLiveRoomPadRoomMainVideoContainer = activityLiveRoomPadRoomMainVideoContainer;
    this.activityLiveRoomPadRoomPptContainer = activityLiveRoomPadRoomPptContainer;
    this.activityLiveRoomPadRoomRightContainer = activityLiveRoomPadRoomRightContainer;
    this.activityLiveRoomPadRoomSpeakerVideoContainer = activityLiveRoomPadRoomSpeakerVideoContainer;
    this.activityLiveRoomPadRoomTopContainer = activityLiveRoomPadRoomTopContainer;
    this.activityLiveRoomPadRoomTopParent = activityLiveRoomPadRoomTopParent;
    this.activityLiveRoomPptManage = activityLiveRoomPptManage;
    this.activityLiveRoomRedPacketPad = activityLiveRoomRedPacketPad;
    this.activityLiveRoomRootContainer = activityLiveRoomRootContainer;
    this.activityLiveRoomVideoPreview = activityLiveRoomVideoPreview;
    this.activityLiveToolbox = activityLiveToolbox;
    this.awardView = awardView;
    this.bjyLiveActivityWebview = bjyLiveActivityWebview;
    this.msgWallTv = msgWallTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * turn into layout params. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityLiveRoomPadSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and the root is added by hand if
   * attachToParent is set. With attachToParent true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityLiveRoomPadSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so inflate returns the layout's own root, which bind needs. With true it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_live_room_pad_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves the child ids under rootView in field order. The first required id that comes back
   * null ends the search and is the only one reported, so later missing ids stay hidden until that
   * one is present. rootView must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityLiveRoomPadSingleBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.activity_class_eye_care_layer;
      View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
      if (activityClassEyeCareLayer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_timer_pad;
      DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTimerPad == null) {
        break missingId;
      }

      // Optional view: no null check, so if it is missing, null is passed on instead of the bind
      // failing.
      id = R.id.activity_live_active_container;
      LinearLayout activityLiveActiveContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_live_background_iv;
      AppCompatImageView activityLiveBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveBackgroundIv == null) {
        break missingId;
      }

      id = R.id.activity_live_countdown_view;
      LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveCountdownView == null) {
        break missingId;
      }

      id = R.id.activity_live_room_lottery_anim_pad;
      FrameLayout activityLiveRoomLotteryAnimPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomLotteryAnimPad == null) {
        break missingId;
      }

      id = R.id.activity_live_room_lottery_pad;
      FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomLotteryPad == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_background;
      RelativeLayout activityLiveRoomPadBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadBackground == null) {
        break missingId;
      }

      // Optional like activityLiveActiveContainer; null is kept if the id is absent.
      id = R.id.activity_live_room_pad_room_chat_container;
      RelativeLayout activityLiveRoomPadRoomChatContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_full_screen_container;
      FrameLayout activityLiveRoomPadRoomFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_interaction_container;
      FrameLayout activityLiveRoomPadRoomInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomInteractionContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_main_video_container;
      FrameLayout activityLiveRoomPadRoomMainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomMainVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_ppt_container;
      FrameLayout activityLiveRoomPadRoomPptContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomPptContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_right_container;
      View activityLiveRoomPadRoomRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomRightContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_speaker_video_container;
      FrameLayout activityLiveRoomPadRoomSpeakerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomSpeakerVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_top_container;
      FrameLayout activityLiveRoomPadRoomTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomTopContainer == null) {
        break missingId;
      }

      // Optional as well; this third unchecked lookup may also leave null.
      id = R.id.activity_live_room_pad_room_top_parent;
      LinearLayout activityLiveRoomPadRoomTopParent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.activity_live_room_ppt_manage;
      FrameLayout activityLiveRoomPptManage = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPptManage == null) {
        break missingId;
      }

      id = R.id.activity_live_room_red_packet_pad;
      FrameLayout activityLiveRoomRedPacketPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomRedPacketPad == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root itself, so the root
      // container comes from casting rootView rather than from a lookup.
      ConstraintLayout activityLiveRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.activity_live_room_video_preview;
      FrameLayout activityLiveRoomVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomVideoPreview == null) {
        break missingId;
      }

      id = R.id.activity_live_toolbox;
      BaseLayer activityLiveToolbox = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveToolbox == null) {
        break missingId;
      }

      id = R.id.award_view;
      AwardView awardView = ViewBindings.findChildViewById(rootView, id);
      if (awardView == null) {
        break missingId;
      }

      id = R.id.bjy_live_activity_webview;
      ControllerWebView bjyLiveActivityWebview = ViewBindings.findChildViewById(rootView, id);
      if (bjyLiveActivityWebview == null) {
        break missingId;
      }

      id = R.id.msg_wall_tv;
      TextView msgWallTv = ViewBindings.findChildViewById(rootView, id);
      if (msgWallTv == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded; the three optional views may still be
      // null here.
      return new ActivityLiveRoomPadSingleBinding((ConstraintLayout) rootView,
          activityClassEyeCareLayer, activityDialogTimerPad, activityLiveActiveContainer,
          activityLiveBackgroundIv, activityLiveCountdownView, activityLiveRoomLotteryAnimPad,
          activityLiveRoomLotteryPad, activityLiveRoomPadBackground, activityLiveRoomPadRoomChatContainer,
          activityLiveRoomPadRoomErrorContainer, activityLiveRoomPadRoomFullScreenContainer,
          activityLiveRoomPadRoomInteractionContainer, activityLiveRoomPadRoomMainVideoContainer,
          activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomRightContainer,
          activityLiveRoomPadRoomSpeakerVideoContainer, activityLiveRoomPadRoomTopContainer,
          activityLiveRoomPadRoomTopParent, activityLiveRoomPptManage, activityLiveRoomRedPacketPad,
          activityLiveRoomRootContainer, activityLiveRoomVideoPreview, activityLiveToolbox,
          awardView, bjyLiveActivityWebview, msgWallTv);
    }
    // id still holds the lookup that failed, so getResourceName gives that view's full name in the
    // form package:id/name. For example, it gives package:id/award_view when the AwardView was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name; bind never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
