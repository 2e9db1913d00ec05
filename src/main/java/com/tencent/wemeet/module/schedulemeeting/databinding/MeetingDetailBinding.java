/*
 * Resolves thirty views of a LinearLayout-rooted block into final fields in one pass, so code that
 * fills in the block can read them directly. bind looks up the ids in a fixed order inside a
 * labelled block. The first lookup that returns null breaks out to a shared throw naming that id,
 * and the private constructor is called only when all thirty are found. The object is immutable
 * once built, and MeetingInfoBinding creates one for its embedded detail container.
 */
package com.tencent.wemeet.module.schedulemeeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.meeting.AvatarBorderView;

/**
 * Binds the meeting's detail block of the meeting info page: subject, labels, times, meeting code, host and introduction.
 */
public final class MeetingDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot can return it without a cast. It is the view bind received, not
   * one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null only because the constructor is private and bind calls it after
   * every lookup has returned a view; no other path creates the object.
   */
  @NonNull
  public final AvatarBorderView avatarView;

  @NonNull
  public final ImageView copyMeetingCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llMeetingCode;

  @NonNull
  public final LinearLayout llMeetingIntroduction;

  @NonNull
  public final LinearLayout llPeriodInfo;

  @NonNull
  public final LinearLayout topContainerLayout;

  @NonNull
  public final TextView tvFormattedMeetingCode;

  @NonNull
  public final TextView tvIntroHeader;

  /**
   * The lookup uses R.id.tvMeeintoutside spelled exactly as here, so the layout's view must carry
   * that id for bind to find it.
   */
  @NonNull
  public final TextView tvMeeintoutside;

  @NonNull
  public final TextView tvMeetingCode;

  @NonNull
  public final TextView tvMeetingDetailDate;

  @NonNull
  public final TextView tvMeetingDetailEndDate;

  @NonNull
  public final TextView tvMeetingDetailEndDateText;

  @NonNull
  public final TextView tvMeetingDetailEndTime;

  @NonNull
  public final TextView tvMeetingDetailStartTime;

  @NonNull
  public final TextView tvMeetingDetailStateText;

  @NonNull
  public final TextView tvMeetingIntroduction;

  @NonNull
  public final TextView tvMeetingLabel;

  @NonNull
  public final TextView tvMeetingNickname;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvMeetingTitle;

  @NonNull
  public final TextView tvPaymentLabel;

  @NonNull
  public final TextView tvPeriodMeetingDetailText;

  @NonNull
  public final TextView tvPriodRule;

  @NonNull
  public final TextView tvQwHeader;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView usernameHeader;

  @NonNull
  public final LinearLayout wmCloudSponsorLayout;

  /**
   * The constructor only assigns; all checking happens in bind. Twenty-one parameters share the
   * type TextView and are matched purely by position, so swapping two arguments in bind's call
   * would compile and wire the wrong view to a field. Adding a view means adding a field, a
   * parameter here and a lookup step in bind, with the call order kept identical to this
   * signature.
   */
  private MeetingDetailBinding(@NonNull LinearLayout rootView, @NonNull AvatarBorderView avatarView, @NonNull ImageView copyMeetingCode, @NonNull ImageView ivQrCode, @NonNull LinearLayout llMeetingCode, @NonNull LinearLayout llMeetingIntroduction, @NonNull LinearLayout llPeriodInfo, @NonNull LinearLayout topContainerLayout, @NonNull TextView tvFormattedMeetingCode, @NonNull TextView tvIntroHeader, @NonNull TextView tvMeeintoutside, @NonNull TextView tvMeetingCode, @NonNull TextView tvMeetingDetailDate, @NonNull TextView tvMeetingDetailEndDate, @NonNull TextView tvMeetingDetailEndDateText, @NonNull TextView tvMeetingDetailEndTime, @NonNull TextView tvMeetingDetailStartTime, @NonNull TextView tvMeetingDetailStateText, @NonNull TextView tvMeetingIntroduction, @NonNull TextView tvMeetingLabel, @NonNull TextView tvMeetingNickname, @NonNull TextView tvMeetingTime, @NonNull TextView tvMeetingTitle, @NonNull TextView tvPaymentLabel, @NonNull TextView tvPeriodMeetingDetailText, @NonNull TextView tvPriodRule, @NonNull TextView tvQwHeader, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull TextView usernameHeader, @NonNull LinearLayout wmCloudSponsorLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.copyMeetingCode = copyMeetingCode;
    this.ivQrCode = ivQrCode;
    this.llMeetingCode = llMeetingCode;
    this.llMeetingIntroduction = llMeetingIntroduction;
    this.llPeriodInfo = llPeriodInfo;
    this.topContainerLayout = topContainerLayout;
    this.tvFormattedMeetingCode = tvFormattedMeetingCode;
    this.tvIntroHeader = tvIntroHeader;
    this.tvMeeintoutside = tvMeeintoutside;
    this.tvMeetingCode = tvMeetingCode;
    this.tvMeetingDetailDate = tvMeetingDetailDate;
    this.tvMeetingDetailEndDate = tvMeetingDetailEndDate;
    this.tvMeetingDetailEndDateText = tvMeetingDetailEndDateText;
    this.tvMeetingDetailEndTime = tvMeetingDetailEndTime;
    this.tvMeetingDetailStartTime = tvMeetingDetailStartTime;
    this.tvMeetingDetailStateText = tvMeetingDetailStateText;
    this.tvMeetingIntroduction = tvMeetingIntroduction;
    this.tvMeetingLabel = tvMeetingLabel;
    this.tvMeetingNickname = tvMeetingNickname;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPeriodMeetingDetailText = tvPeriodMeetingDetailText;
    this.tvPriodRule = tvPriodRule;
    this.tvQwHeader = tvQwHeader;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.usernameHeader = usernameHeader;
    this.wmCloudSponsorLayout = wmCloudSponsorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any View, but the root is cast to LinearLayout at the end. Each step sets id and then
   * searches the root's descendants with ViewBindings.findChildViewById. For example, if
   * tvMeetingLabel is absent, id equals R.id.tvMeetingLabel when the break leaves the block, so
   * the message names that id and no later view is searched.
   */
  @NonNull
  public static MeetingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: break jumps to the code just after it. That code runs only on failure,
    // because the block ends in a return.
    missingId: {
      id = R.id.avatarView;
      AvatarBorderView avatarView = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing view is reported. Once that view is restored, a second missing view
      // only surfaces on the next call.
      if (avatarView == null) {
        break missingId;
      }
      id = R.id.copyMeetingCode;
      ImageView copyMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingCode == null) {
        break missingId;
      }
      // The field ivQrCode is filled from R.id.qrCodeIcon, not from an id named after the field,
      // so trace this view in the layout by qrCodeIcon.
      id = R.id.qrCodeIcon;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }
      id = R.id.llMeetingCode;
      LinearLayout llMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingCode == null) {
        break missingId;
      }
      id = R.id.llMeetingIntroduction;
      LinearLayout llMeetingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingIntroduction == null) {
        break missingId;
      }
      id = R.id.llPeriodInfo;
      LinearLayout llPeriodInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPeriodInfo == null) {
        break missingId;
      }
      id = R.id.topContainerLayout;
      LinearLayout topContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (topContainerLayout == null) {
        break missingId;
      }
      id = R.id.tvFormattedMeetingCode;
      TextView tvFormattedMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFormattedMeetingCode == null) {
        break missingId;
      }
      id = R.id.tvIntroHeader;
      TextView tvIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroHeader == null) {
        break missingId;
      }
      id = R.id.tvMeeintoutside;
      TextView tvMeeintoutside = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeintoutside == null) {
        break missingId;
      }
      id = R.id.tvMeetingCode;
      TextView tvMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingCode == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailDate;
      TextView tvMeetingDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailDate == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailEndDate;
      TextView tvMeetingDetailEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailEndDate == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailEndDateText;
      TextView tvMeetingDetailEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailEndDateText == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailEndTime;
      TextView tvMeetingDetailEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailEndTime == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailStartTime;
      TextView tvMeetingDetailStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailStartTime == null) {
        break missingId;
      }
      id = R.id.tvMeetingDetailStateText;
      TextView tvMeetingDetailStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailStateText == null) {
        break missingId;
      }
      id = R.id.tvMeetingIntroduction;
      TextView tvMeetingIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingIntroduction == null) {
        break missingId;
      }
      id = R.id.tvMeetingLabel;
      TextView tvMeetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingLabel == null) {
        break missingId;
      }
      id = R.id.tvMeetingNickname;
      TextView tvMeetingNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNickname == null) {
        break missingId;
      }
      id = R.id.tvMeetingTime;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }
      id = R.id.tvMeetingTitle;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }
      id = R.id.tvPaymentLabel;
      TextView tvPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLabel == null) {
        break missingId;
      }
      id = R.id.tvPeriodMeetingDetailText;
      TextView tvPeriodMeetingDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodMeetingDetailText == null) {
        break missingId;
      }
      id = R.id.tvPriodRule;
      TextView tvPriodRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPriodRule == null) {
        break missingId;
      }
      id = R.id.tvQwHeader;
      TextView tvQwHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvQwHeader == null) {
        break missingId;
      }
      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.usernameHeader;
      TextView usernameHeader = ViewBindings.findChildViewById(rootView, id);
      if (usernameHeader == null) {
        break missingId;
      }
      id = R.id.wmCloudSponsorLayout;
      LinearLayout wmCloudSponsorLayout = ViewBindings.findChildViewById(rootView, id);
      if (wmCloudSponsorLayout == null) {
        break missingId;
      }

      // The cast runs only after all thirty lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view message.
      return new MeetingDetailBinding((LinearLayout) rootView, avatarView, copyMeetingCode, ivQrCode, llMeetingCode, llMeetingIntroduction, llPeriodInfo, topContainerLayout, tvFormattedMeetingCode, tvIntroHeader, tvMeeintoutside, tvMeetingCode, tvMeetingDetailDate, tvMeetingDetailEndDate, tvMeetingDetailEndDateText, tvMeetingDetailEndTime, tvMeetingDetailStartTime, tvMeetingDetailStateText, tvMeetingIntroduction, tvMeetingLabel, tvMeetingNickname, tvMeetingTime, tvMeetingTitle, tvPaymentLabel, tvPeriodMeetingDetailText, tvPriodRule, tvQwHeader, tvSubTitle, tvTitle, usernameHeader, wmCloudSponsorLayout);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the exception
    // text names the absent view rather than a raw integer. This local reuses the label's name,
    // which Java allows because labels and variables are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
