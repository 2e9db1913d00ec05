/*
 * Binds the views of the wm_recognition_view layout to public final fields, giving callers direct
 * typed access to the meeting card's title, code, type, state labels, start and end times, time
 * zone, close icon, hint and button group. inflate adds the layout's views into a caller-supplied
 * parent, then passes that same parent to bind, which searches it for each required id. bind
 * either returns a binding with every field set or throws naming the first id it could not find,
 * so code holding an instance never has to null-check these fields.
 */
package com.tencent.wemeet.module.joinmeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.joinmeeting.R;
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutTemplateStub;

/**
 * Instances exist only through bind, because the constructor is private; each field is filled once
 * and never reassigned.
 */
public final class JoinMeetingCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ConstraintLayout contentDialog;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView joinHint;

  @NonNull
  public final LayoutTemplateStub layoutTemplate;

  @NonNull
  public final TextView meetingCode;

  @NonNull
  public final ConstraintLayout meetingTimeInfoContainer;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final TextView meetingType;

  @NonNull
  public final TextView pmiMeetState;

  @NonNull
  public final TextView tvMeetingDetailMinutes;

  @NonNull
  public final TextView tvMeetingDetailTimeEnd;

  @NonNull
  public final TextView tvMeetingDetailTimeEndDate;

  @NonNull
  public final TextView tvMeetingDetailTimeStart;

  @NonNull
  public final TextView tvMeetingDetailTimeStartDate;

  @NonNull
  public final TextView tvMeetingState;

  @NonNull
  public final TextView tvTimeZone;

  @NonNull
  public final View view2;

  private JoinMeetingCardBinding(@NonNull View rootView, @NonNull LinearLayout buttonGroup,
      @NonNull ConstraintLayout contentDialog, @NonNull ImageView ivClose, @NonNull TextView joinHint,
      @NonNull LayoutTemplateStub layoutTemplate, @NonNull TextView meetingCode,
      @NonNull ConstraintLayout meetingTimeInfoContainer, @NonNull TextView meetingTitle,
      @NonNull TextView meetingType, @NonNull TextView pmiMeetState, @NonNull TextView tvMeetingDetailMinutes,
      @NonNull TextView tvMeetingDetailTimeEnd, @NonNull TextView tvMeetingDetailTimeEndDate,
      @NonNull TextView tvMeetingDetailTimeStart, @NonNull TextView tvMeetingDetailTimeStartDate,
      @NonNull TextView tvMeetingState, @NonNull TextView tvTimeZone, @NonNull View view2) {
    // The constructor does no checking of its own; bind has already confirmed that each argument
    // is non-null.
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.contentDialog = contentDialog;
    this.ivClose = ivClose;
    this.joinHint = joinHint;
    this.layoutTemplate = layoutTemplate;
    this.meetingCode = meetingCode;
    this.meetingTimeInfoContainer = meetingTimeInfoContainer;
    this.meetingTitle = meetingTitle;
    this.meetingType = meetingType;
    this.pmiMeetState = pmiMeetState;
    this.tvMeetingDetailMinutes = tvMeetingDetailMinutes;
    this.tvMeetingDetailTimeEnd = tvMeetingDetailTimeEnd;
    this.tvMeetingDetailTimeEndDate = tvMeetingDetailTimeEndDate;
    this.tvMeetingDetailTimeStart = tvMeetingDetailTimeStart;
    this.tvMeetingDetailTimeStartDate = tvMeetingDetailTimeStartDate;
    this.tvMeetingState = tvMeetingState;
    this.tvTimeZone = tvTimeZone;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMeetingCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime, so a null parent fails here with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate overload attaches the new views to parent and
    // returns parent, so the return value is not needed and bind looks up the ids inside parent.
    inflater.inflate(R.layout.wm_recognition_view, parent);
    return bind(parent);
  }

  @NonNull
  public static JoinMeetingCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the exception below;
    // the return inside is reached only when all 18 lookups succeed.
    missingId: {
      // Lookups run in field declaration order, so if several views are absent only the first in
      // this order is reported, here buttonGroup.
      id = R.id.buttonGroup;
      // findChildViewById returns null when no child of rootView has the id; its result is cast to
      // the declared type, so a view under this id that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.contentDialog;
      ConstraintLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      // R.id.ivClose is also looked up by MeetingEnrollAccountCardBinding; each binding searches
      // only its own root, so the two lookups do not interfere.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.joinHint;
      TextView joinHint = ViewBindings.findChildViewById(rootView, id);
      if (joinHint == null) {
        break missingId;
      }

      id = R.id.layoutTemplate;
      LayoutTemplateStub layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      // R.id.meetingCode is bound here as a TextView, while JoinViewBinding binds the same id as a
      // FrameLayout; each cast follows the layout that binding reads.
      id = R.id.meetingCode;
      TextView meetingCode = ViewBindings.findChildViewById(rootView, id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meetingTimeInfoContainer;
      ConstraintLayout meetingTimeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeInfoContainer == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.meetingType;
      TextView meetingType = ViewBindings.findChildViewById(rootView, id);
      if (meetingType == null) {
        break missingId;
      }

      id = R.id.pmiMeetState;
      TextView pmiMeetState = ViewBindings.findChildViewById(rootView, id);
      if (pmiMeetState == null) {
        break missingId;
      }

      id = R.id.tvMeetingDetailMinutes;
      TextView tvMeetingDetailMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailMinutes == null) {
        break missingId;
      }

      id = R.id.tvMeetingDetailTimeEnd;
      TextView tvMeetingDetailTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvMeetingDetailTimeEndDate;
      TextView tvMeetingDetailTimeEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailTimeEndDate == null) {
        break missingId;
      }

      id = R.id.tvMeetingDetailTimeStart;
      TextView tvMeetingDetailTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailTimeStart == null) {
        break missingId;
      }

      id = R.id.tvMeetingDetailTimeStartDate;
      TextView tvMeetingDetailTimeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDetailTimeStartDate == null) {
        break missingId;
      }

      id = R.id.tvMeetingState;
      TextView tvMeetingState = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingState == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which is what allows the fields to carry
      // @NonNull.
      return new JoinMeetingCardBinding(rootView, buttonGroup, contentDialog, ivClose, joinHint, layoutTemplate,
          meetingCode, meetingTimeInfoContainer, meetingTitle, meetingType, pmiMeetState, tvMeetingDetailMinutes,
          tvMeetingDetailTimeEnd, tvMeetingDetailTimeEndDate, tvMeetingDetailTimeStart, tvMeetingDetailTimeStartDate,
          tvMeetingState, tvTimeZone, view2);
    }
    // getResourceName yields the qualified name of the failed id in the form package:id/entry, so
    // a missing time zone label is reported with a name ending in id/tvTimeZone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
