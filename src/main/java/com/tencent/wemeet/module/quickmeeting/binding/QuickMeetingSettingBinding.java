/*
 * Binds the quick meeting settings screen with twenty-one child views: a join button, three check
 * boxes, four constraint-layout rows, the header, two icons, a copy-code row, a
 * JoinMeetingAiSettingsView and eight text views. inflate adds the layout's views to a parent and
 * binds that parent, so the parent is the root; bind also accepts any View as root without casting
 * it. bind fetches every child in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource. Fields are final and set once in the private
 * constructor, so a binding does not change after bind returns.
 */
package com.tencent.wemeet.module.quickmeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.quickmeeting.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinMeetingAiSettingsView;

public final class QuickMeetingSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton joinButton;

  @NonNull
  public final CheckBox internalMeetingCheckBox;

  @NonNull
  public final CheckBox openVideoCheckBox;

  @NonNull
  public final CheckBox useMyPersonalCodeCheckBox;

  @NonNull
  public final ConstraintLayout internalMeetingLayout;

  @NonNull
  public final ConstraintLayout openVideoLayout;

  @NonNull
  public final ConstraintLayout personalMeetingInfoLayout;

  @NonNull
  public final ConstraintLayout useMyPersonalCodeLayout;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView personalMeetingCodeTipsIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final JoinMeetingAiSettingsView aiSettingsView;

  @NonNull
  public final RelativeLayout copyCodeLayout;

  @NonNull
  public final TextView personalMeetingIdText;

  @NonNull
  public final TextView internalMeetingText;

  @NonNull
  public final TextView internalMeetingTipsText;

  @NonNull
  public final TextView openVideoText;

  @NonNull
  public final TextView pmiSettingText;

  @NonNull
  public final TextView personalMeetingCodeText;

  @NonNull
  public final TextView pwdText;

  @NonNull
  public final TextView useMyPersonalCodeText;

  /**
   * Every argument is positional and eight share the TextView type, so the order here must match
   * the call in bind. Swapping two of them still compiles but points fields at the wrong views.
   */
  private QuickMeetingSettingBinding(@NonNull View rootView,
      @NonNull CommonProgressButton joinButton, @NonNull CheckBox internalMeetingCheckBox,
      @NonNull CheckBox openVideoCheckBox, @NonNull CheckBox useMyPersonalCodeCheckBox,
      @NonNull ConstraintLayout internalMeetingLayout,
      @NonNull ConstraintLayout openVideoLayout,
      @NonNull ConstraintLayout personalMeetingInfoLayout,
      @NonNull ConstraintLayout useMyPersonalCodeLayout, @NonNull HeaderView headerView,
      @NonNull ImageView personalMeetingCodeTipsIcon, @NonNull ImageView infoIcon,
      @NonNull JoinMeetingAiSettingsView aiSettingsView,
      @NonNull RelativeLayout copyCodeLayout, @NonNull TextView personalMeetingIdText,
      @NonNull TextView internalMeetingText, @NonNull TextView internalMeetingTipsText,
      @NonNull TextView openVideoText, @NonNull TextView pmiSettingText,
      @NonNull TextView personalMeetingCodeText, @NonNull TextView pwdText,
      @NonNull TextView useMyPersonalCodeText) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.internalMeetingCheckBox = internalMeetingCheckBox;
    this.openVideoCheckBox = openVideoCheckBox;
    this.useMyPersonalCodeCheckBox = useMyPersonalCodeCheckBox;
    this.internalMeetingLayout = internalMeetingLayout;
    this.openVideoLayout = openVideoLayout;
    this.personalMeetingInfoLayout = personalMeetingInfoLayout;
    this.useMyPersonalCodeLayout = useMyPersonalCodeLayout;
    this.headerView = headerView;
    this.personalMeetingCodeTipsIcon = personalMeetingCodeTipsIcon;
    this.infoIcon = infoIcon;
    this.aiSettingsView = aiSettingsView;
    this.copyCodeLayout = copyCodeLayout;
    this.personalMeetingIdText = personalMeetingIdText;
    this.internalMeetingText = internalMeetingText;
    this.internalMeetingTipsText = internalMeetingTipsText;
    this.openVideoText = openVideoText;
    this.pmiSettingText = pmiSettingText;
    this.personalMeetingCodeText = personalMeetingCodeText;
    this.pwdText = pwdText;
    this.useMyPersonalCodeText = useMyPersonalCodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view for the binding's whole life; for an inflate-built binding that is the
    // parent passed in.
    return rootView;
  }

  @NonNull
  public static QuickMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, before anything is inflated, because the parent is what bind
    // later searches and returns as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, which is what lets the
    // following bind find them as descendants.
    inflater.inflate(R.layout.wm_quick_meeting_setting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QuickMeetingSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // On success, control returns from inside this block. The code after it runs only after a
    // break, with id left at the failed lookup.
    missingId: {
      id = R.id.btnQuickMeetingJoin;
      // Lookups follow the field order, so if several views are absent only the earliest is
      // reported. With both cbQuickMeetingOpenVideo and tvQuickMeetingPwd missing, the message
      // names only cbQuickMeetingOpenVideo.
      CommonProgressButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.cbQuickInternalMeeting;
      CheckBox internalMeetingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (internalMeetingCheckBox == null) {
        break missingId;
      }

      id = R.id.cbQuickMeetingOpenVideo;
      CheckBox openVideoCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (openVideoCheckBox == null) {
        break missingId;
      }

      id = R.id.cbQuickMeetingUseMyPersonalCode;
      CheckBox useMyPersonalCodeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (useMyPersonalCodeCheckBox == null) {
        break missingId;
      }

      id = R.id.clActivityQuickMeetingSettingInternalMeeting;
      // A null check cannot catch a view that exists under this id with a different class. In that
      // case the implicit cast on assignment throws ClassCastException.
      ConstraintLayout internalMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalMeetingLayout == null) {
        break missingId;
      }

      id = R.id.clActivityQuickMeetingSettingOpenVideo;
      ConstraintLayout openVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (openVideoLayout == null) {
        break missingId;
      }

      id = R.id.clQuickPersonalMeetingInfo;
      ConstraintLayout personalMeetingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingInfoLayout == null) {
        break missingId;
      }

      id = R.id.clUseMyPersonalCode;
      ConstraintLayout useMyPersonalCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (useMyPersonalCodeLayout == null) {
        break missingId;
      }

      id = R.id.hvActivityQuickMeetingSetting;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivPersonalMeetingCodeTips;
      ImageView personalMeetingCodeTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeTipsIcon == null) {
        break missingId;
      }

      id = R.id.ivQuickMeetingInfoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.quickMeetingAiSetting;
      // The layout must declare this id on a JoinMeetingAiSettingsView or a subclass for the
      // assignment to succeed.
      JoinMeetingAiSettingsView aiSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (aiSettingsView == null) {
        break missingId;
      }

      id = R.id.rvQuickMeetingCopyCode;
      // The copy-code row is a RelativeLayout, unlike the ConstraintLayout rows above. Changing
      // its class in the layout requires changing this type and the field.
      RelativeLayout copyCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeLayout == null) {
        break missingId;
      }

      id = R.id.tvPersonalMeetingId;
      TextView personalMeetingIdText = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingIdText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingInternalMeeting;
      TextView internalMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (internalMeetingText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingInternalMeetingTips;
      TextView internalMeetingTipsText = ViewBindings.findChildViewById(rootView, id);
      if (internalMeetingTipsText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingOpenVideo;
      TextView openVideoText = ViewBindings.findChildViewById(rootView, id);
      if (openVideoText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingPMISetting;
      TextView pmiSettingText = ViewBindings.findChildViewById(rootView, id);
      if (pmiSettingText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingPersonalMeetingCode;
      TextView personalMeetingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingPwd;
      TextView pwdText = ViewBindings.findChildViewById(rootView, id);
      if (pwdText == null) {
        break missingId;
      }

      id = R.id.tvQuickMeetingUseMyPersonalCode;
      // This is the last required child; passing it means all twenty-one views were found and the
      // binding can be built.
      TextView useMyPersonalCodeText = ViewBindings.findChildViewById(rootView, id);
      if (useMyPersonalCodeText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The lookups above use that
      // same order, which keeps the two easy to match.
      return new QuickMeetingSettingBinding(rootView, joinButton, internalMeetingCheckBox,
          openVideoCheckBox, useMyPersonalCodeCheckBox, internalMeetingLayout, openVideoLayout,
          personalMeetingInfoLayout, useMyPersonalCodeLayout, headerView,
          personalMeetingCodeTipsIcon, infoIcon, aiSettingsView, copyCodeLayout,
          personalMeetingIdText, internalMeetingText, internalMeetingTipsText, openVideoText,
          pmiSettingText, personalMeetingCodeText, pwdText, useMyPersonalCodeText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example ending in id/tvQuickMeetingPwd when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
