/*
 * Wraps an already built view tree whose root is a ConstraintLayout and gives typed references to
 * its theme area, code text, copy and tips icons, two texts, an on-air frame and two nested
 * bindings. There is no inflate method, so callers pass the root to findViewById. That method
 * looks up each required child in a fixed order, builds nested bindings for the line and time-info
 * parts as it goes, and throws on the first id that is absent. getRoot and getRootLayout return
 * the same ConstraintLayout; getRoot gives it the plain View type that the ViewBinding interface
 * expects.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class PreWeChatPrivateMeetBinding implements ViewBinding {
  /**
   * The root passed to findViewById, kept as the ConstraintLayout it was cast to.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout preMeetThemeLayout;

  @NonNull public final ImageView copyCodeIcon;

  @NonNull public final ImageView personalMeetingCodeTipsIcon;

  /**
   * Nested binding over the view with id line; its children are reached through
   * ProgressBarsBinding's fields and not through fields of this class.
   */
  @NonNull public final ProgressBarsBinding lineBinding;

  /**
   * Nested binding built from the meetingTimeInfoContainer view, so the time details come through
   * MeetingDetailTimeBinding.
   */
  @NonNull public final MeetingDetailTimeBinding meetingTimeInfoBinding;

  @NonNull public final FrameLayout onAirLayout;

  @NonNull public final AppCompatTextView preMeetCodeText;

  @NonNull public final AppCompatTextView preMeetThemeText;

  @NonNull public final TextView specialInvitationText;

  @NonNull public final TextView tipText;

  private PreWeChatPrivateMeetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout preMeetThemeLayout, @NonNull ImageView copyCodeIcon,
      @NonNull ImageView personalMeetingCodeTipsIcon, @NonNull ProgressBarsBinding lineBinding,
      @NonNull MeetingDetailTimeBinding meetingTimeInfoBinding, @NonNull FrameLayout onAirLayout,
      @NonNull AppCompatTextView preMeetCodeText, @NonNull AppCompatTextView preMeetThemeText,
      @NonNull TextView specialInvitationText, @NonNull TextView tipText) {
    this.rootLayout = rootLayout;
    this.preMeetThemeLayout = preMeetThemeLayout;
    this.copyCodeIcon = copyCodeIcon;
    this.personalMeetingCodeTipsIcon = personalMeetingCodeTipsIcon;
    this.lineBinding = lineBinding;
    this.meetingTimeInfoBinding = meetingTimeInfoBinding;
    this.onAirLayout = onAirLayout;
    this.preMeetCodeText = preMeetCodeText;
    this.preMeetThemeText = preMeetThemeText;
    this.specialInvitationText = specialInvitationText;
    this.tipText = tipText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both accessors always return the same object.
    return getRootLayout();
  }

  @NonNull
  public static PreWeChatPrivateMeetBinding findViewById(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block with id naming the missing view. Lookups
    // run in field order, so if two views are absent, only the earlier one is reported.
    missingId: {
      id = R.id.clPreWeChatPrivateMeetTheme;
      ConstraintLayout preMeetThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (preMeetThemeLayout == null) {
        break missingId;
      }

      id = R.id.copyMeetingCode;
      ImageView copyCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeIcon == null) {
        break missingId;
      }

      id = R.id.ivPersonalMeetingCodeTips;
      ImageView personalMeetingCodeTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeTipsIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the line view is found, so it is created even when
      // a later lookup fails and the whole call throws.
      ProgressBarsBinding lineBinding = ProgressBarsBinding.bind(lineView);

      id = R.id.meetingTimeInfoContainer;
      View meetingTimeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeInfoView == null) {
        break missingId;
      }
      // Same pattern as the line view: the container is found first, then handed to its own
      // binding, which searches inside it.
      MeetingDetailTimeBinding meetingTimeInfoBinding =
          MeetingDetailTimeBinding.bind(meetingTimeInfoView);

      id = R.id.onAirLayout;
      FrameLayout onAirLayout = ViewBindings.findChildViewById(rootView, id);
      if (onAirLayout == null) {
        break missingId;
      }

      id = R.id.tvPreWeChatPrivateMeetCode;
      AppCompatTextView preMeetCodeText = ViewBindings.findChildViewById(rootView, id);
      if (preMeetCodeText == null) {
        break missingId;
      }

      id = R.id.tvPreWeChatPrivateMeetTheme;
      AppCompatTextView preMeetThemeText = ViewBindings.findChildViewById(rootView, id);
      if (preMeetThemeText == null) {
        break missingId;
      }

      id = R.id.tvSpecialInvitation;
      TextView specialInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (specialInvitationText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type makes this cast throw
      // ClassCastException, and it does so only after every lookup has succeeded.
      return new PreWeChatPrivateMeetBinding((ConstraintLayout) rootView, preMeetThemeLayout,
          copyCodeIcon, personalMeetingCodeTipsIcon, lineBinding, meetingTimeInfoBinding, onAirLayout,
          preMeetCodeText, preMeetThemeText, specialInvitationText, tipText);
    }
    // Reached only through a break; id still holds the failed lookup, which getResourceName turns
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
