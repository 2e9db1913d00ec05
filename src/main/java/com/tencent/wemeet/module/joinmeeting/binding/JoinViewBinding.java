/*
 * Gives typed access to the views of the wm_join_view layout: the meeting code entry with its
 * clear and history buttons, the name input, the mic, camera and speaker switches, the business
 * card rows, the AI settings view, the WeChat binding view and the join button. inflate places the
 * layout's views directly under the caller's parent and binds against that parent, so getRoot
 * returns the parent rather than a new view. bind must find every id; the first absent one aborts
 * with an exception naming it, and only a complete lookup produces an instance.
 */
package com.tencent.wemeet.module.joinmeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.joinmeeting.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.MeetingCodeEditText;
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinMeetingAiSettingsView;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.BindWeChatView;
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView;
import com.tencent.wemeet.sdk.uikit.input.WmFormInputView;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;

/**
 * Built only by bind through the private constructor, so each public field points at a view found
 * under the bound root.
 */
public final class JoinViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BindWeChatView bindWeChatView;

  @NonNull
  public final ConstraintLayout dropDownAnchor;

  @NonNull
  public final MeetingCodeEditText etMeetingCode;

  @NonNull
  public final WmWhiteHeaderView headerView;

  @NonNull
  public final ImageButton ibClearMeetingCode;

  @NonNull
  public final ImageButton ibHistoryRecordMore;

  @NonNull
  public final JoinMeetingAiSettingsView joinMeetingAiSetting;

  @NonNull
  public final ConstraintLayout meetingBusinessCard;

  @NonNull
  public final WmSwitchView meetingCamera;

  @NonNull
  public final FrameLayout meetingCode;

  @NonNull
  public final TextView meetingCodeHint;

  @NonNull
  public final CommonProgressButton meetingJoinBtn;

  @NonNull
  public final TextView meetingJoinBusinessCardTitle;

  @NonNull
  public final TextView meetingJoinBusinessCardValue;

  @NonNull
  public final ConstraintLayout meetingJoinLL;

  @NonNull
  public final WmSwitchView meetingMic;

  @NonNull
  public final WmFormInputView meetingNameInput;

  @NonNull
  public final WmSwitchView meetingSpeaker;

  private JoinViewBinding(@NonNull View rootView, @NonNull BindWeChatView bindWeChatView,
      @NonNull ConstraintLayout dropDownAnchor, @NonNull MeetingCodeEditText etMeetingCode,
      @NonNull WmWhiteHeaderView headerView, @NonNull ImageButton ibClearMeetingCode,
      @NonNull ImageButton ibHistoryRecordMore, @NonNull JoinMeetingAiSettingsView joinMeetingAiSetting,
      @NonNull ConstraintLayout meetingBusinessCard, @NonNull WmSwitchView meetingCamera,
      @NonNull FrameLayout meetingCode, @NonNull TextView meetingCodeHint,
      @NonNull CommonProgressButton meetingJoinBtn, @NonNull TextView meetingJoinBusinessCardTitle,
      @NonNull TextView meetingJoinBusinessCardValue, @NonNull ConstraintLayout meetingJoinLL,
      @NonNull WmSwitchView meetingMic, @NonNull WmFormInputView meetingNameInput,
      @NonNull WmSwitchView meetingSpeaker) {
    this.rootView = rootView;
    this.bindWeChatView = bindWeChatView;
    this.dropDownAnchor = dropDownAnchor;
    this.etMeetingCode = etMeetingCode;
    this.headerView = headerView;
    this.ibClearMeetingCode = ibClearMeetingCode;
    this.ibHistoryRecordMore = ibHistoryRecordMore;
    this.joinMeetingAiSetting = joinMeetingAiSetting;
    this.meetingBusinessCard = meetingBusinessCard;
    this.meetingCamera = meetingCamera;
    this.meetingCode = meetingCode;
    this.meetingCodeHint = meetingCodeHint;
    this.meetingJoinBtn = meetingJoinBtn;
    this.meetingJoinBusinessCardTitle = meetingJoinBusinessCardTitle;
    this.meetingJoinBusinessCardValue = meetingJoinBusinessCardValue;
    this.meetingJoinLL = meetingJoinLL;
    this.meetingMic = meetingMic;
    this.meetingNameInput = meetingNameInput;
    this.meetingSpeaker = meetingSpeaker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the parent before inflation, so a null parent fails with the message parent rather
    // than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to it; bind then runs
    // on parent, so every id must be reachable below it.
    inflater.inflate(R.layout.wm_join_view, parent);
    return bind(parent);
  }

  @NonNull
  public static JoinViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break, it is the one reported as missing.
    int id;
    // Each null result leaves this block early and skips the constructor, so a binding is created
    // only after all 18 ids are found.
    missingId: {
      // Checks go in the same order as the fields; when several views are absent, the earliest one
      // here is the one named in the error message.
      id = R.id.bindWeChatView;
      // The returned view is cast to BindWeChatView; a different class under this id raises
      // ClassCastException, not the missing-view exception.
      BindWeChatView bindWeChatView = ViewBindings.findChildViewById(rootView, id);
      if (bindWeChatView == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      ConstraintLayout dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }

      id = R.id.etMeetingCode;
      MeetingCodeEditText etMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingCode == null) {
        break missingId;
      }

      id = R.id.headerView;
      WmWhiteHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ibClearMeetingCode;
      ImageButton ibClearMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (ibClearMeetingCode == null) {
        break missingId;
      }

      id = R.id.ibHistoryRecordMore;
      ImageButton ibHistoryRecordMore = ViewBindings.findChildViewById(rootView, id);
      if (ibHistoryRecordMore == null) {
        break missingId;
      }

      id = R.id.joinMeetingAiSetting;
      JoinMeetingAiSettingsView joinMeetingAiSetting = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingAiSetting == null) {
        break missingId;
      }

      id = R.id.meetingBusinessCard;
      ConstraintLayout meetingBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (meetingBusinessCard == null) {
        break missingId;
      }

      id = R.id.meetingCamera;
      WmSwitchView meetingCamera = ViewBindings.findChildViewById(rootView, id);
      if (meetingCamera == null) {
        break missingId;
      }

      // The same id is bound as a TextView in JoinMeetingCardBinding; here the cast is to
      // FrameLayout to match this layout, so each binding depends on its own layout's view types.
      id = R.id.meetingCode;
      FrameLayout meetingCode = ViewBindings.findChildViewById(rootView, id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meetingCodeHint;
      TextView meetingCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeHint == null) {
        break missingId;
      }

      id = R.id.meetingJoinBtn;
      CommonProgressButton meetingJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (meetingJoinBtn == null) {
        break missingId;
      }

      id = R.id.meetingJoinBusinessCardTitle;
      TextView meetingJoinBusinessCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingJoinBusinessCardTitle == null) {
        break missingId;
      }

      id = R.id.meetingJoinBusinessCardValue;
      TextView meetingJoinBusinessCardValue = ViewBindings.findChildViewById(rootView, id);
      if (meetingJoinBusinessCardValue == null) {
        break missingId;
      }

      id = R.id.meetingJoinLL;
      ConstraintLayout meetingJoinLL = ViewBindings.findChildViewById(rootView, id);
      if (meetingJoinLL == null) {
        break missingId;
      }

      id = R.id.meetingMic;
      WmSwitchView meetingMic = ViewBindings.findChildViewById(rootView, id);
      if (meetingMic == null) {
        break missingId;
      }

      id = R.id.meetingNameInput;
      WmFormInputView meetingNameInput = ViewBindings.findChildViewById(rootView, id);
      if (meetingNameInput == null) {
        break missingId;
      }

      id = R.id.meetingSpeaker;
      WmSwitchView meetingSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (meetingSpeaker == null) {
        break missingId;
      }

      // All constructor arguments have passed their null checks by this point, so none of the
      // public fields can be null.
      return new JoinViewBinding(rootView, bindWeChatView, dropDownAnchor, etMeetingCode, headerView,
          ibClearMeetingCode, ibHistoryRecordMore, joinMeetingAiSetting, meetingBusinessCard, meetingCamera,
          meetingCode, meetingCodeHint, meetingJoinBtn, meetingJoinBusinessCardTitle, meetingJoinBusinessCardValue,
          meetingJoinLL, meetingMic, meetingNameInput, meetingSpeaker);
    }
    // Converts the failed id into its qualified resource name, for example one ending in
    // id/meetingSpeaker if that switch is missing, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same exception type as the null-parent check; only the message tells the two cases
    // apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
