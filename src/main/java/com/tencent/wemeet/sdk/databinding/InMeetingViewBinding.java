/*
 * Binds the views of an already inflated in-meeting screen whose root is an InMeetingView. The
 * static bind walks that tree once, looking up each required child by resource id in a fixed
 * order, and hands every result to the private constructor, which keeps them in public final
 * fields. Two entries, driveModeContent and layoutPlayer, are found as plain views and wrapped in
 * their own DriveModeBinding and InMeetingPlayerBinding. All lookups share one id variable inside
 * a labeled block, so the first absent view breaks out and its id becomes the message of the
 * thrown exception. After bind returns, the references are fixed and getRoot hands back the root.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.media.GuideFloatingView;
import com.tencent.wemeet.sdk.media.InMeetingPlayerView;
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView;
import com.tencent.wemeet.sdk.meeting.inmeeting.InvitationStatusBarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.WaitingRoomNotificationView;
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingFloatContainerView;
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingMainContainerView;
import com.tencent.wemeet.sdk.meeting.inmeeting.container.InMeetingTopContainerView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingCaptionFrame;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingHandupTipsView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSolicitudeTipsView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingTipPanel;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingToolbarModuleView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingTopPanel;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.RedPacketPanel;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.FloatingMicFrame;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.CornerButtonGroup;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.notify.CommonNotifyView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.roomswitch.RoomSwitchView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission.WebinarPermissionTips;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.BindWeChatView;
import com.tencent.wemeet.sdk.view.LikeAnimPlayer;

/**
 * Instances come only from bind, because the constructor is private and there is no inflate method
 * here. Callers must inflate the layout themselves and pass its root, which has to be an
 * InMeetingView.
 */
public final class InMeetingViewBinding implements ViewBinding {
  /**
   * This is the same object as inMeetingView, since both come from the root passed to bind.
   */
  @NonNull
  private final InMeetingView rootView;

  @NonNull
  public final BindWeChatView bindWeChatView;

  @NonNull
  public final InMeetingCaptionFrame captionFrame;

  /**
   * Like the other ViewStub fields here, this holds the stub itself. Once a stub is inflated it
   * removes itself from the tree, and the field still points at that detached stub, not at the
   * inflated content.
   */
  @NonNull
  public final ViewStub clInmeetingCaptionStub;

  @NonNull
  public final ConstraintLayout clRedPacketPersisentEnter;

  @NonNull
  public final CommonNotifyView commonNotifyView;

  /**
   * Empty marker view; the main container is put back right after it when picture-in-picture ends.
   */
  @NonNull
  public final View cooperationBottomBarAnchor;

  @NonNull
  public final ViewStub cooperationView;

  @NonNull
  public final CornerButtonGroup cornerButtons;

  /**
   * A nested binding built over the view with id driveModeContent. Its children are reached
   * through this object rather than as fields of this class.
   */
  @NonNull
  public final DriveModeBinding driveModeContent;

  @NonNull
  public final InMeetingFloatContainerView floatContainer;

  @NonNull
  public final FloatingMicFrame floatingMicFrame;

  @NonNull
  public final GuideFloatingView guideFloatingView;

  @NonNull
  public final InMeetingHandupTipsView inMeetingHandupTipsView;

  @NonNull
  public final InMeetingPlayerView inMeetingPlayerLogicView;

  /**
   * The same reference as rootView, exposed publicly; getRoot returns the same object.
   */
  @NonNull
  public final InMeetingView inMeetingView;

  @NonNull
  public final InvitationStatusBarView invitationStatusBarView;

  @NonNull
  public final ImageView ivRedPacketResidentEnter;

  /**
   * Like driveModeContent, this is a nested binding over the layoutPlayer subtree.
   */
  @NonNull
  public final InMeetingPlayerBinding layoutPlayer;

  @NonNull
  public final LikeAnimPlayer likeAnimPlayer;

  @NonNull
  public final ProgressBar loadingDialogImage;

  @NonNull
  public final InMeetingMainContainerView mainContainer;

  @NonNull
  public final LinearLayout ooperationContainer;

  @NonNull
  public final TextView qualityTipsView;

  @NonNull
  public final RedPacketPanel redPacketPanel;

  @NonNull
  public final InMeetingTipPanel rlInMeetingTip;

  @NonNull
  public final InMeetingToolbarModuleView rlInMeetingToolBar;

  @NonNull
  public final InMeetingTopPanel rlInMeetingTop;

  @NonNull
  public final ViewStub rlInMeetingTopLocationView;

  @NonNull
  public final ViewStub rlInMeetingWhiteBoardStub;

  @NonNull
  public final ViewStub rlInmeetingCooperationStub;

  @NonNull
  public final RoomSwitchView roomSwitchView;

  @NonNull
  public final ViewStub screenShareInitInRoomsSub;

  @NonNull
  public final InMeetingSolicitudeTipsView solicitudeTipsView;

  @NonNull
  public final ViewStub thirdPartAppListContainerViewStub;

  @NonNull
  public final InMeetingTopContainerView topContainer;

  /**
   * Spacer whose top margin follows the orientation (the player's distance from the top).
   */
  @NonNull
  public final View topMarginView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvRedPacketNums;

  @NonNull
  public final RelativeLayout viewLoading;

  @NonNull
  public final WaitingRoomNotificationView waitingRoomNtfView;

  @NonNull
  public final WebinarPermissionTips webinarPermissionTips;

  private InMeetingViewBinding(@NonNull InMeetingView rootView,
      @NonNull BindWeChatView bindWeChatView, @NonNull InMeetingCaptionFrame captionFrame,
      @NonNull ViewStub clInmeetingCaptionStub,
      @NonNull ConstraintLayout clRedPacketPersisentEnter,
      @NonNull CommonNotifyView commonNotifyView, @NonNull View cooperationBottomBarAnchor,
      @NonNull ViewStub cooperationView,
      @NonNull CornerButtonGroup cornerButtons, @NonNull DriveModeBinding driveModeContent,
      @NonNull InMeetingFloatContainerView floatContainer,
      @NonNull FloatingMicFrame floatingMicFrame, @NonNull GuideFloatingView guideFloatingView,
      @NonNull InMeetingHandupTipsView inMeetingHandupTipsView,
      @NonNull InMeetingPlayerView inMeetingPlayerLogicView, @NonNull InMeetingView inMeetingView,
      @NonNull InvitationStatusBarView invitationStatusBarView,
      @NonNull ImageView ivRedPacketResidentEnter, @NonNull InMeetingPlayerBinding layoutPlayer,
      @NonNull LikeAnimPlayer likeAnimPlayer, @NonNull ProgressBar loadingDialogImage,
      @NonNull InMeetingMainContainerView mainContainer,
      @NonNull LinearLayout ooperationContainer, @NonNull TextView qualityTipsView,
      @NonNull RedPacketPanel redPacketPanel,
      @NonNull InMeetingTipPanel rlInMeetingTip,
      @NonNull InMeetingToolbarModuleView rlInMeetingToolBar,
      @NonNull InMeetingTopPanel rlInMeetingTop, @NonNull ViewStub rlInMeetingTopLocationView,
      @NonNull ViewStub rlInMeetingWhiteBoardStub, @NonNull ViewStub rlInmeetingCooperationStub,
      @NonNull RoomSwitchView roomSwitchView, @NonNull ViewStub screenShareInitInRoomsSub,
      @NonNull InMeetingSolicitudeTipsView solicitudeTipsView,
      @NonNull ViewStub thirdPartAppListContainerViewStub,
      @NonNull InMeetingTopContainerView topContainer, @NonNull View topMarginView,
      @NonNull TextView tvLoading,
      @NonNull TextView tvRedPacketNums, @NonNull RelativeLayout viewLoading,
      @NonNull WaitingRoomNotificationView waitingRoomNtfView,
      @NonNull WebinarPermissionTips webinarPermissionTips) {
    // Plain reference copies; nothing here touches the views, so construction has no side effects
    // on the view tree.
    this.rootView = rootView;
    this.bindWeChatView = bindWeChatView;
    this.captionFrame = captionFrame;
    this.clInmeetingCaptionStub = clInmeetingCaptionStub;
    this.clRedPacketPersisentEnter = clRedPacketPersisentEnter;
    this.commonNotifyView = commonNotifyView;
    this.cooperationBottomBarAnchor = cooperationBottomBarAnchor;
    this.cooperationView = cooperationView;
    this.cornerButtons = cornerButtons;
    this.driveModeContent = driveModeContent;
    this.floatContainer = floatContainer;
    this.floatingMicFrame = floatingMicFrame;
    this.guideFloatingView = guideFloatingView;
    this.inMeetingHandupTipsView = inMeetingHandupTipsView;
    this.inMeetingPlayerLogicView = inMeetingPlayerLogicView;
    this.inMeetingView = inMeetingView;
    this.invitationStatusBarView = invitationStatusBarView;
    this.ivRedPacketResidentEnter = ivRedPacketResidentEnter;
    this.layoutPlayer = layoutPlayer;
    this.likeAnimPlayer = likeAnimPlayer;
    this.loadingDialogImage = loadingDialogImage;
    this.mainContainer = mainContainer;
    this.ooperationContainer = ooperationContainer;
    this.qualityTipsView = qualityTipsView;
    this.redPacketPanel = redPacketPanel;
    this.rlInMeetingTip = rlInMeetingTip;
    this.rlInMeetingToolBar = rlInMeetingToolBar;
    this.rlInMeetingTop = rlInMeetingTop;
    this.rlInMeetingTopLocationView = rlInMeetingTopLocationView;
    this.rlInMeetingWhiteBoardStub = rlInMeetingWhiteBoardStub;
    this.rlInmeetingCooperationStub = rlInmeetingCooperationStub;
    this.roomSwitchView = roomSwitchView;
    this.screenShareInitInRoomsSub = screenShareInitInRoomsSub;
    this.solicitudeTipsView = solicitudeTipsView;
    this.thirdPartAppListContainerViewStub = thirdPartAppListContainerViewStub;
    this.topContainer = topContainer;
    this.topMarginView = topMarginView;
    this.tvLoading = tvLoading;
    this.tvRedPacketNums = tvRedPacketNums;
    this.viewLoading = viewLoading;
    this.waitingRoomNtfView = waitingRoomNtfView;
    this.webinarPermissionTips = webinarPermissionTips;
  }

  /**
   * Returns the InMeetingView root handed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public InMeetingView getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an inflated in-meeting layout and either returns a binding whose fields all
   * hold found views or throws. Each lookup searches the root's descendants by id through
   * ViewBindings.findChildViewById, and the generic result is cast to the declared local type. A
   * view that has the right id but another class therefore fails with ClassCastException rather
   * than with the missing-id exception.
   */
  @NonNull
  public static InMeetingViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code after it, while a
    // full run returns from inside. Control therefore reaches the throw only on a miss.
    missingId: {
      // Lookups run in alphabetical field order, and when several views are missing only the first
      // in this order is reported. For example, if captionFrame and topContainer are both absent,
      // id is R.id.captionFrame at the break and the message names captionFrame.
      id = R.id.bindWeChatView;
      BindWeChatView bindWeChatView = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks out at once, so later lookups are skipped and a partly filled
      // binding is never returned.
      if (bindWeChatView == null) {
        break missingId;
      }

      id = R.id.captionFrame;
      InMeetingCaptionFrame captionFrame = ViewBindings.findChildViewById(rootView, id);
      if (captionFrame == null) {
        break missingId;
      }

      // Binding must happen before any stub is inflated. An inflated stub is no longer in the tree
      // as a ViewStub, so its lookup here would then fail.
      id = R.id.clInmeetingCaptionStub;
      ViewStub clInmeetingCaptionStub = ViewBindings.findChildViewById(rootView, id);
      if (clInmeetingCaptionStub == null) {
        break missingId;
      }

      id = R.id.clRedPacketPersisentEnter;
      ConstraintLayout clRedPacketPersisentEnter = ViewBindings.findChildViewById(rootView, id);
      if (clRedPacketPersisentEnter == null) {
        break missingId;
      }

      id = R.id.commonNotifyView;
      CommonNotifyView commonNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (commonNotifyView == null) {
        break missingId;
      }

      id = R.id.cooperationBottomBarAnchor;
      // Declared as plain View, so any view class carrying this id passes the lookup.
      View cooperationBottomBarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (cooperationBottomBarAnchor == null) {
        break missingId;
      }

      id = R.id.cooperationView;
      ViewStub cooperationView = ViewBindings.findChildViewById(rootView, id);
      if (cooperationView == null) {
        break missingId;
      }

      id = R.id.cornerButtons;
      CornerButtonGroup cornerButtons = ViewBindings.findChildViewById(rootView, id);
      if (cornerButtons == null) {
        break missingId;
      }

      // Found as a plain View because the code below wraps it in its own binding instead of
      // storing it directly.
      id = R.id.driveModeContent;
      View driveModeContent = ViewBindings.findChildViewById(rootView, id);
      if (driveModeContent == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so DriveModeBinding.bind never
      // receives null.
      DriveModeBinding binding_driveModeContent = DriveModeBinding.bind(driveModeContent);

      id = R.id.floatContainer;
      InMeetingFloatContainerView floatContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatContainer == null) {
        break missingId;
      }

      id = R.id.floatingMicFrame;
      FloatingMicFrame floatingMicFrame = ViewBindings.findChildViewById(rootView, id);
      if (floatingMicFrame == null) {
        break missingId;
      }

      id = R.id.guideFloatingView;
      GuideFloatingView guideFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (guideFloatingView == null) {
        break missingId;
      }

      id = R.id.inMeetingHandupTipsView;
      InMeetingHandupTipsView inMeetingHandupTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingHandupTipsView == null) {
        break missingId;
      }

      id = R.id.inMeetingPlayerLogicView;
      InMeetingPlayerView inMeetingPlayerLogicView = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingPlayerLogicView == null) {
        break missingId;
      }

      // The root itself fills the inMeetingView field, with no lookup. The cast throws
      // ClassCastException if the root is not an InMeetingView, but only after all the lookups
      // above have succeeded.
      InMeetingView inMeetingView = (InMeetingView) rootView;

      id = R.id.invitationStatusBarView;
      InvitationStatusBarView invitationStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (invitationStatusBarView == null) {
        break missingId;
      }

      id = R.id.ivRedPacketResidentEnter;
      ImageView ivRedPacketResidentEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketResidentEnter == null) {
        break missingId;
      }

      id = R.id.layoutPlayer;
      View layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }
      // Same pattern as driveModeContent: the plain view is null-checked first, then
      // InMeetingPlayerBinding.bind wraps the layoutPlayer subtree.
      InMeetingPlayerBinding binding_layoutPlayer = InMeetingPlayerBinding.bind(layoutPlayer);

      id = R.id.likeAnimPlayer;
      LikeAnimPlayer likeAnimPlayer = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimPlayer == null) {
        break missingId;
      }

      id = R.id.loadingDialogImage;
      ProgressBar loadingDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogImage == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      InMeetingMainContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.ooperationContainer;
      LinearLayout ooperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (ooperationContainer == null) {
        break missingId;
      }

      id = R.id.qualityTipsView;
      TextView qualityTipsView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTipsView == null) {
        break missingId;
      }

      id = R.id.redPacketPanel;
      RedPacketPanel redPacketPanel = ViewBindings.findChildViewById(rootView, id);
      if (redPacketPanel == null) {
        break missingId;
      }

      id = R.id.rlInMeetingTip;
      InMeetingTipPanel rlInMeetingTip = ViewBindings.findChildViewById(rootView, id);
      if (rlInMeetingTip == null) {
        break missingId;
      }

      id = R.id.rlInMeetingToolBar;
      InMeetingToolbarModuleView rlInMeetingToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlInMeetingToolBar == null) {
        break missingId;
      }

      id = R.id.rlInMeetingTop;
      InMeetingTopPanel rlInMeetingTop = ViewBindings.findChildViewById(rootView, id);
      if (rlInMeetingTop == null) {
        break missingId;
      }

      id = R.id.rlInMeetingTopLocationView;
      ViewStub rlInMeetingTopLocationView = ViewBindings.findChildViewById(rootView, id);
      if (rlInMeetingTopLocationView == null) {
        break missingId;
      }

      id = R.id.rlInMeetingWhiteBoardStub;
      ViewStub rlInMeetingWhiteBoardStub = ViewBindings.findChildViewById(rootView, id);
      if (rlInMeetingWhiteBoardStub == null) {
        break missingId;
      }

      id = R.id.rlInmeetingCooperationStub;
      ViewStub rlInmeetingCooperationStub = ViewBindings.findChildViewById(rootView, id);
      if (rlInmeetingCooperationStub == null) {
        break missingId;
      }

      id = R.id.roomSwitchView;
      RoomSwitchView roomSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (roomSwitchView == null) {
        break missingId;
      }

      id = R.id.screenShareInitInRoomsSub;
      ViewStub screenShareInitInRoomsSub = ViewBindings.findChildViewById(rootView, id);
      if (screenShareInitInRoomsSub == null) {
        break missingId;
      }

      id = R.id.solicitudeTipsView;
      InMeetingSolicitudeTipsView solicitudeTipsView = ViewBindings.findChildViewById(rootView, id);
      if (solicitudeTipsView == null) {
        break missingId;
      }

      id = R.id.thirdPartAppListContainerViewStub;
      ViewStub thirdPartAppListContainerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartAppListContainerViewStub == null) {
        break missingId;
      }

      id = R.id.topContainer;
      InMeetingTopContainerView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topMarginView;
      View topMarginView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginView == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvRedPacketNums;
      TextView tvRedPacketNums = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNums == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      RelativeLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.waitingRoomNtfView;
      WaitingRoomNotificationView waitingRoomNtfView = ViewBindings.findChildViewById(rootView, id);
      if (waitingRoomNtfView == null) {
        break missingId;
      }

      // This is the last lookup; past this check every required view exists and the constructor
      // call cannot fail on a missing view.
      id = R.id.webinarPermissionTips;
      WebinarPermissionTips webinarPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (webinarPermissionTips == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is passed twice, as rootView
      // and as inMeetingView, and the two nested bindings take the place of their plain views.
      return new InMeetingViewBinding((InMeetingView) rootView, bindWeChatView, captionFrame,
          clInmeetingCaptionStub, clRedPacketPersisentEnter, commonNotifyView,
          cooperationBottomBarAnchor, cooperationView,
          cornerButtons, binding_driveModeContent, floatContainer, floatingMicFrame,
          guideFloatingView, inMeetingHandupTipsView, inMeetingPlayerLogicView, inMeetingView,
          invitationStatusBarView, ivRedPacketResidentEnter, binding_layoutPlayer, likeAnimPlayer,
          loadingDialogImage, mainContainer, ooperationContainer, qualityTipsView, redPacketPanel,
          rlInMeetingTip,
          rlInMeetingToolBar, rlInMeetingTop, rlInMeetingTopLocationView,
          rlInMeetingWhiteBoardStub, rlInmeetingCooperationStub, roomSwitchView,
          screenShareInitInRoomsSub, solicitudeTipsView, thirdPartAppListContainerViewStub,
          topContainer, topMarginView, tvLoading, tvRedPacketNums, viewLoading, waitingRoomNtfView,
          webinarPermissionTips);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the full resource name, of the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
