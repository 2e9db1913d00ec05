/*
 * Binds the in-meeting user chat settings panel. It covers a header with back, close and title
 * views, a host settings group with membership and mute-on-join views, a view switcher, and three
 * ViewStubs that are not yet inflated. inflate attaches the layout into the given parent and binds
 * against that parent. bind looks up 11 ids in a fixed order and stops at the first missing one
 * with an exception naming it. The stub fields keep references to the stubs themselves, not to the
 * views they later inflate into.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.settings.MembershipMenuView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.settings.MuteOnJoinSelectView;

public final class UserChatSettingBinding implements ViewBinding {
  /**
   * Is the view passed to bind. After inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout headViewContainer;

  @NonNull
  public final ConstraintLayout hostSettingGroup;

  @NonNull
  public final MembershipMenuView membershipSettingView;

  @NonNull
  public final MuteOnJoinSelectView muteOnJoinSettingView;

  /**
   * Holds the ViewStub found at bind time. Inflating a ViewStub replaces it in its parent with the
   * inflated content, so after that this field no longer points at a view in the tree. Use the
   * View returned by the stub's inflate call instead. The same holds for chatModeSettingStub and
   * recordModeSettingStub.
   */
  @NonNull
  public final ViewStub hostSettingStub;

  @NonNull
  public final ViewSwitcher chatModeSettingSwitcher;

  @NonNull
  public final ViewStub chatModeSettingStub;

  @NonNull
  public final ImageView headViewBack;

  @NonNull
  public final ImageView headViewClose;

  @NonNull
  public final TextView headViewTitle;

  @NonNull
  public final ViewStub recordModeSettingStub;

  private UserChatSettingBinding(@NonNull View rootView,
      @NonNull RelativeLayout headViewContainer, @NonNull ConstraintLayout hostSettingGroup,
      @NonNull MembershipMenuView membershipSettingView,
      @NonNull MuteOnJoinSelectView muteOnJoinSettingView, @NonNull ViewStub hostSettingStub,
      @NonNull ViewSwitcher chatModeSettingSwitcher, @NonNull ViewStub chatModeSettingStub,
      @NonNull ImageView headViewBack, @NonNull ImageView headViewClose,
      @NonNull TextView headViewTitle, @NonNull ViewStub recordModeSettingStub) {
    this.rootView = rootView;
    this.headViewContainer = headViewContainer;
    this.hostSettingGroup = hostSettingGroup;
    this.membershipSettingView = membershipSettingView;
    this.muteOnJoinSettingView = muteOnJoinSettingView;
    this.hostSettingStub = hostSettingStub;
    this.chatModeSettingSwitcher = chatModeSettingSwitcher;
    this.chatModeSettingStub = chatModeSettingStub;
    this.headViewBack = headViewBack;
    this.headViewClose = headViewClose;
    this.headViewTitle = headViewTitle;
    this.recordModeSettingStub = recordModeSettingStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent explicitly before inflating. It then inflates the layout attached to
   * parent and binds against parent, so every required id must be present among parent's
   * descendants.
   */
  @NonNull
  public static UserChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_in_meeting_user_chat_setting, parent);
    return bind(parent);
  }

  /**
   * Finds all three ViewStubs by their own ids, so binding has to happen while they are still
   * uninflated stubs in the tree. The result holds direct view references and does not refresh if
   * the tree changes later.
   */
  @NonNull
  public static UserChatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headView;
      RelativeLayout headViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headViewContainer == null) {
        break missingId;
      }

      id = R.id.hostSettingGroup;
      ConstraintLayout hostSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (hostSettingGroup == null) {
        break missingId;
      }

      id = R.id.membershipSettingView;
      MembershipMenuView membershipSettingView = ViewBindings.findChildViewById(rootView, id);
      if (membershipSettingView == null) {
        break missingId;
      }

      id = R.id.muteonjoinSettingView;
      MuteOnJoinSelectView muteOnJoinSettingView = ViewBindings.findChildViewById(rootView, id);
      if (muteOnJoinSettingView == null) {
        break missingId;
      }

      // A missing stub id ends binding here, just as a missing ordinary view would. The stub must
      // stay in the layout even when its content is never shown.
      id = R.id.rvHostSettingStub;
      ViewStub hostSettingStub = ViewBindings.findChildViewById(rootView, id);
      if (hostSettingStub == null) {
        break missingId;
      }

      id = R.id.userChatModeSettingSwitcher;
      ViewSwitcher chatModeSettingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (chatModeSettingSwitcher == null) {
        break missingId;
      }

      id = R.id.userChatModeSettingViewStub;
      ViewStub chatModeSettingStub = ViewBindings.findChildViewById(rootView, id);
      if (chatModeSettingStub == null) {
        break missingId;
      }

      id = R.id.userHeadViewBack;
      ImageView headViewBack = ViewBindings.findChildViewById(rootView, id);
      if (headViewBack == null) {
        break missingId;
      }

      id = R.id.userHeadViewClose;
      ImageView headViewClose = ViewBindings.findChildViewById(rootView, id);
      if (headViewClose == null) {
        break missingId;
      }

      id = R.id.userHeadViewTitle;
      TextView headViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headViewTitle == null) {
        break missingId;
      }

      id = R.id.userRecordModeSettingViewStub;
      ViewStub recordModeSettingStub = ViewBindings.findChildViewById(rootView, id);
      if (recordModeSettingStub == null) {
        break missingId;
      }

      // Argument order must match the constructor. Three parameters are ViewStubs, so swapping two
      // of them would compile and bind the wrong stub.
      return new UserChatSettingBinding(rootView, headViewContainer, hostSettingGroup,
          membershipSettingView, muteOnJoinSettingView, hostSettingStub, chatModeSettingSwitcher,
          chatModeSettingStub, headViewBack, headViewClose, headViewTitle, recordModeSettingStub);
    }
    // Reached only by a break. id is the first id not found, and getResourceName gives its
    // package:type/entry name for the message on the next line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
