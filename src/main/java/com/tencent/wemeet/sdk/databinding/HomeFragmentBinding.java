/*
 * Binds the views of a layout with a ConstraintLayout root: fifteen children in total, including
 * several custom view types, a ViewStub, a RedDotView, plain image and text views, and a nested
 * DividerBinding. bind looks up each child by id in a fixed order under the given root. It stops
 * at the first missing id with a NullPointerException naming it, and it casts the root only after
 * every lookup has succeeded. The private constructor just stores what bind resolved. getRoot and
 * getRootView hand back the same ConstraintLayout.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.SelfAvatarView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeAnnouncementView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeNavigationView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeTopContainerView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MessageCenterPortalView;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.WeChatMiniProgramActivityIdView;
import com.tencent.wemeet.sdk.uikit.tips.TipsLayout;
import com.tencent.wemeet.sdk.util.databinding.DividerBinding;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeAnnouncementView announcementView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final HomeNavigationView buttonGroup;

  /**
   * Holds the binding that DividerBinding.bind created from the view found under R.id.divider, not
   * that view itself.
   */
  @NonNull
  public final DividerBinding divider;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so bind must run while the stub
   * is still attached for this lookup to find it. After inflation, this field refers to a detached
   * view.
   */
  @NonNull
  public final ViewStub envStateStub;

  @NonNull
  public final RedDotView homeRedDot;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SelfAvatarView homeAvatar;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final MessageCenterPortalView msgCenterEntrance;

  @NonNull
  public final HomeTopContainerView topContainer;

  /**
   * Found under the id tvAnnouncement. Several field names here differ from their layout ids
   * (backButton is ivBack, homeAvatar is ivHomeAvatar), so search by id when you change the
   * layout.
   */
  @NonNull
  public final TipsLayout announcementTips;

  @NonNull
  public final TextView homeUsername;

  @NonNull
  public final TextView homeUserphone;

  @NonNull
  public final WeChatMiniProgramActivityIdView miniProgramActivityIdView;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeAnnouncementView announcementView, @NonNull FrameLayout bannerContainer,
      @NonNull HomeNavigationView buttonGroup, @NonNull DividerBinding divider,
      @NonNull ViewStub envStateStub, @NonNull RedDotView homeRedDot,
      @NonNull ImageView backButton, @NonNull SelfAvatarView homeAvatar,
      @NonNull LinearLayout nameLayout, @NonNull MessageCenterPortalView msgCenterEntrance,
      @NonNull HomeTopContainerView topContainer, @NonNull TipsLayout announcementTips,
      @NonNull TextView homeUsername, @NonNull TextView homeUserphone,
      @NonNull WeChatMiniProgramActivityIdView miniProgramActivityIdView) {
    this.rootView = rootView;
    this.announcementView = announcementView;
    this.bannerContainer = bannerContainer;
    this.buttonGroup = buttonGroup;
    this.divider = divider;
    this.envStateStub = envStateStub;
    this.homeRedDot = homeRedDot;
    this.backButton = backButton;
    this.homeAvatar = homeAvatar;
    this.nameLayout = nameLayout;
    this.msgCenterEntrance = msgCenterEntrance;
    this.topContainer = topContainer;
    this.announcementTips = announcementTips;
    this.homeUsername = homeUsername;
    this.homeUserphone = homeUserphone;
    this.miniProgramActivityIdView = miniProgramActivityIdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found, and the message after the block reports it.
    missingId: {
      id = R.id.announcementContainer;
      HomeAnnouncementView announcementView = ViewBindings.findChildViewById(rootView, id);
      if (announcementView == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      HomeNavigationView buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View because only its nested binding is kept. If the id is missing,
      // the break happens before DividerBinding.bind is ever called.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs in the middle of the lookup sequence, so the ids after it are checked only once this
      // nested bind has returned.
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = R.id.envStateStub;
      // The generic lookup is cast to ViewStub when assigned. A non-stub view under this id throws
      // ClassCastException instead of the missing-id exception.
      ViewStub envStateStub = ViewBindings.findChildViewById(rootView, id);
      if (envStateStub == null) {
        break missingId;
      }

      id = R.id.homeRedDot;
      RedDotView homeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (homeRedDot == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHomeAvatar;
      SelfAvatarView ivHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAvatar == null) {
        break missingId;
      }

      id = R.id.llNameLayout;
      LinearLayout llNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNameLayout == null) {
        break missingId;
      }

      id = R.id.msgCenterEntrance;
      MessageCenterPortalView msgCenterEntrance = ViewBindings.findChildViewById(rootView, id);
      if (msgCenterEntrance == null) {
        break missingId;
      }

      id = R.id.topContainer;
      HomeTopContainerView topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      TipsLayout tvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvHomeUsername;
      TextView tvHomeUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUsername == null) {
        break missingId;
      }

      id = R.id.tvHomeUserphone;
      TextView tvHomeUserphone = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeUserphone == null) {
        break missingId;
      }

      id = R.id.weChatMiniProgramActivityIdView;
      WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView = ViewBindings.findChildViewById(rootView, id);
      if (weChatMiniProgramActivityIdView == null) {
        break missingId;
      }

      // The root is cast here, after all fifteen lookups. A missing child is therefore reported
      // before a wrong root type, which would throw ClassCastException at this point.
      return new HomeFragmentBinding((ConstraintLayout) rootView, announcementView, bannerContainer,
          buttonGroup, dividerBinding, envStateStub, homeRedDot, ivBack, ivHomeAvatar, llNameLayout,
          msgCenterEntrance, topContainer, tvAnnouncement, tvHomeUsername, tvHomeUserphone,
          weChatMiniProgramActivityIdView);
    }
    // Builds the message from the resource name of the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
