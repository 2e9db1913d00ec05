/*
 * Holds typed references to the forty views of one layout, each required. inflate attaches the
 * layout's views to a caller's parent and passes that parent to bind, which looks up every id
 * beneath it one after another. bind always assigns id before each lookup, so a failed lookup
 * leaves id pointing at the view that was not found. When all views are found, bind calls the
 * private constructor, which stores them in final fields; otherwise the missing id's resource name
 * goes into a NullPointerException. getRoot returns whatever view bind was given.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * Instances exist only through bind, since the constructor is private, so every public field of an
 * instance is non-null and was found under the root at bind time.
 */
public final class MeetingQrCodeBinding implements ViewBinding {
  /**
   * The view handed to bind; with inflate this is the caller's parent, under which every other
   * field's view was found.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, like leftDecorator, leftLine, rightDecorator and rightLine, so any view
   * class carrying this id satisfies bind; the other fields need a matching class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout dashLine;

  @NonNull
  public final FrameLayout halfCircleL;

  @NonNull
  public final FrameLayout halfCircleR;

  /**
   * HeaderView comes from the sdk's own widget package; the view under this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View leftDecorator;

  @NonNull
  public final View leftLine;

  @NonNull
  public final RelativeLayout line;

  @NonNull
  public final ConstraintLayout onlyQrCodeContainer;

  @NonNull
  public final ImageView onlyQrCodeLogo;

  @NonNull
  public final ImageView onlyQrCodePic;

  @NonNull
  public final ConstraintLayout qrCodeBottom;

  @NonNull
  public final ConstraintLayout qrCodeContainer;

  @NonNull
  public final TextView qrCodeEndDate;

  @NonNull
  public final FrameLayout qrCodeFailedPage;

  @NonNull
  public final ScrollView qrCodeLayout;

  @NonNull
  public final ImageView qrCodeLogo;

  @NonNull
  public final ConstraintLayout qrCodeLogoHorizon;

  /**
   * Declared AppCompatTextView, unlike most text fields here, which are plain TextView; a TextView
   * that is not an AppCompatTextView under this id would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView qrCodeMeetCode;

  @NonNull
  public final ConstraintLayout qrCodeMeetCodeContainer;

  @NonNull
  public final TextView qrCodeMinutes;

  @NonNull
  public final LinearLayout qrCodePic;

  @NonNull
  public final ImageView qrCodePicContent;

  @NonNull
  public final TextView qrCodeScanHint;

  @NonNull
  public final TextView qrCodeStartDate;

  /**
   * Also AppCompatTextView; the field type and the layout's view class for this id have to agree,
   * or bind throws at this field's lookup.
   */
  @NonNull
  public final AppCompatTextView qrCodeSubject;

  @NonNull
  public final TextView qrCodeSwitchText;

  @NonNull
  public final ConstraintLayout qrCodeTimeContainer;

  @NonNull
  public final TextView qrCodeTimeEnd;

  @NonNull
  public final TextView qrCodeTimeStart;

  @NonNull
  public final ConstraintLayout qrCodeTitle;

  @NonNull
  public final TextView qrTimeZone;

  @NonNull
  public final TextView reloadQrCode;

  @NonNull
  public final View rightDecorator;

  /**
   * Filled from the id right_line, not rightLine, so if that view is missing the exception text
   * names right_line.
   */
  @NonNull
  public final View rightLine;

  @NonNull
  public final LinearLayout saveQrCode;

  @NonNull
  public final ImageView secretIcon;

  @NonNull
  public final LinearLayout switchCard;

  @NonNull
  public final TextView textView2;

  /**
   * Takes rootView followed by the forty views in the same order as the fields and as the lookups
   * in bind. Several arguments share a type, so a reordering here or at the call site would still
   * compile and would quietly swap views.
   */
  private MeetingQrCodeBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull FrameLayout dashLine, @NonNull FrameLayout halfCircleL,
      @NonNull FrameLayout halfCircleR, @NonNull HeaderView headerView,
      @NonNull ImageView imageView2, @NonNull View leftDecorator, @NonNull View leftLine,
      @NonNull RelativeLayout line, @NonNull ConstraintLayout onlyQrCodeContainer,
      @NonNull ImageView onlyQrCodeLogo, @NonNull ImageView onlyQrCodePic,
      @NonNull ConstraintLayout qrCodeBottom, @NonNull ConstraintLayout qrCodeContainer,
      @NonNull TextView qrCodeEndDate, @NonNull FrameLayout qrCodeFailedPage,
      @NonNull ScrollView qrCodeLayout, @NonNull ImageView qrCodeLogo,
      @NonNull ConstraintLayout qrCodeLogoHorizon, @NonNull AppCompatTextView qrCodeMeetCode,
      @NonNull ConstraintLayout qrCodeMeetCodeContainer, @NonNull TextView qrCodeMinutes,
      @NonNull LinearLayout qrCodePic, @NonNull ImageView qrCodePicContent,
      @NonNull TextView qrCodeScanHint, @NonNull TextView qrCodeStartDate,
      @NonNull AppCompatTextView qrCodeSubject, @NonNull TextView qrCodeSwitchText,
      @NonNull ConstraintLayout qrCodeTimeContainer, @NonNull TextView qrCodeTimeEnd,
      @NonNull TextView qrCodeTimeStart, @NonNull ConstraintLayout qrCodeTitle,
      @NonNull TextView qrTimeZone, @NonNull TextView reloadQrCode, @NonNull View rightDecorator,
      @NonNull View rightLine, @NonNull LinearLayout saveQrCode, @NonNull ImageView secretIcon,
      @NonNull LinearLayout switchCard, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dashLine = dashLine;
    this.halfCircleL = halfCircleL;
    this.halfCircleR = halfCircleR;
    this.headerView = headerView;
    this.imageView2 = imageView2;
    this.leftDecorator = leftDecorator;
    this.leftLine = leftLine;
    this.line = line;
    this.onlyQrCodeContainer = onlyQrCodeContainer;
    this.onlyQrCodeLogo = onlyQrCodeLogo;
    this.onlyQrCodePic = onlyQrCodePic;
    this.qrCodeBottom = qrCodeBottom;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeEndDate = qrCodeEndDate;
    this.qrCodeFailedPage = qrCodeFailedPage;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeLogo = qrCodeLogo;
    this.qrCodeLogoHorizon = qrCodeLogoHorizon;
    this.qrCodeMeetCode = qrCodeMeetCode;
    this.qrCodeMeetCodeContainer = qrCodeMeetCodeContainer;
    this.qrCodeMinutes = qrCodeMinutes;
    this.qrCodePic = qrCodePic;
    this.qrCodePicContent = qrCodePicContent;
    this.qrCodeScanHint = qrCodeScanHint;
    this.qrCodeStartDate = qrCodeStartDate;
    this.qrCodeSubject = qrCodeSubject;
    this.qrCodeSwitchText = qrCodeSwitchText;
    this.qrCodeTimeContainer = qrCodeTimeContainer;
    this.qrCodeTimeEnd = qrCodeTimeEnd;
    this.qrCodeTimeStart = qrCodeTimeStart;
    this.qrCodeTitle = qrCodeTitle;
    this.qrTimeZone = qrTimeZone;
    this.reloadQrCode = reloadQrCode;
    this.rightDecorator = rightDecorator;
    this.rightLine = rightLine;
    this.saveQrCode = saveQrCode;
    this.secretIcon = secretIcon;
    this.switchCard = switchCard;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent supplied by the caller, not a view created by the inflater.
    return rootView;
  }

  /**
   * The two-argument inflate call always adds the layout's views straight into parent, so this
   * method offers no detached inflation; parent is then searched by bind.
   */
  @NonNull
  public static MeetingQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time; this test makes a null parent fail immediately with the
    // message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_meeting_qrcode_view, parent);
    // The views are searched for under parent, so if parent already held children with the same
    // ids before this call, bind can pick those up instead.
    return bind(parent);
  }

  /**
   * Works on any view already holding these ids, for example one inflated elsewhere; it only reads
   * the hierarchy and returns a new binding object on each call.
   */
  @NonNull
  public static MeetingQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    // A labelled block lets each failed lookup jump past the constructor call to the shared error
    // path with one break, instead of repeating the throw forty times.
    missingId: {
      // id is set before every lookup so that, at a break, it still holds the id that was just
      // searched for and found absent.
      id = R.id.bottomDivider;
      // findChildViewById is generic in its return type, so the class check happens at this
      // assignment; a view of the wrong class throws ClassCastException here instead of being
      // reported as missing.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        // Lookups stop at the first gap. If bottomDivider and textView2 were both absent, only
        // bottomDivider would be named, and textView2 would surface only after bottomDivider is
        // added.
        break missingId;
      }

      id = R.id.dashLine;
      FrameLayout dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.halfCircleL;
      FrameLayout halfCircleL = ViewBindings.findChildViewById(rootView, id);
      if (halfCircleL == null) {
        break missingId;
      }

      id = R.id.halfCircleR;
      FrameLayout halfCircleR = ViewBindings.findChildViewById(rootView, id);
      if (halfCircleR == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.leftDecorator;
      View leftDecorator = ViewBindings.findChildViewById(rootView, id);
      if (leftDecorator == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.line;
      RelativeLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.onlyQrCodeContainer;
      ConstraintLayout onlyQrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlyQrCodeContainer == null) {
        break missingId;
      }

      id = R.id.onlyQrCodeLogo;
      ImageView onlyQrCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (onlyQrCodeLogo == null) {
        break missingId;
      }

      id = R.id.onlyQrCodePic;
      ImageView onlyQrCodePic = ViewBindings.findChildViewById(rootView, id);
      if (onlyQrCodePic == null) {
        break missingId;
      }

      id = R.id.qrCodeBottom;
      ConstraintLayout qrCodeBottom = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBottom == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      ConstraintLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeEndDate;
      TextView qrCodeEndDate = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeEndDate == null) {
        break missingId;
      }

      id = R.id.qrCodeFailedPage;
      FrameLayout qrCodeFailedPage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFailedPage == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      ScrollView qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeLogo;
      ImageView qrCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLogo == null) {
        break missingId;
      }

      id = R.id.qrCodeLogoHorizon;
      ConstraintLayout qrCodeLogoHorizon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLogoHorizon == null) {
        break missingId;
      }

      id = R.id.qrCodeMeetCode;
      AppCompatTextView qrCodeMeetCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeMeetCode == null) {
        break missingId;
      }

      id = R.id.qrCodeMeetCodeContainer;
      ConstraintLayout qrCodeMeetCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeMeetCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeMinutes;
      TextView qrCodeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeMinutes == null) {
        break missingId;
      }

      id = R.id.qrCodePic;
      LinearLayout qrCodePic = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePic == null) {
        break missingId;
      }

      id = R.id.qrCodePicContent;
      ImageView qrCodePicContent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodePicContent == null) {
        break missingId;
      }

      id = R.id.qrCodeScanHint;
      TextView qrCodeScanHint = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanHint == null) {
        break missingId;
      }

      id = R.id.qrCodeStartDate;
      TextView qrCodeStartDate = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeStartDate == null) {
        break missingId;
      }

      id = R.id.qrCodeSubject;
      AppCompatTextView qrCodeSubject = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSubject == null) {
        break missingId;
      }

      id = R.id.qrCodeSwitchText;
      TextView qrCodeSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSwitchText == null) {
        break missingId;
      }

      id = R.id.qrCodeTimeContainer;
      ConstraintLayout qrCodeTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTimeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeTimeEnd;
      TextView qrCodeTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTimeEnd == null) {
        break missingId;
      }

      id = R.id.qrCodeTimeStart;
      TextView qrCodeTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTimeStart == null) {
        break missingId;
      }

      id = R.id.qrCodeTitle;
      ConstraintLayout qrCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTitle == null) {
        break missingId;
      }

      id = R.id.qrTimeZone;
      TextView qrTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (qrTimeZone == null) {
        break missingId;
      }

      id = R.id.reloadQrCode;
      TextView reloadQrCode = ViewBindings.findChildViewById(rootView, id);
      if (reloadQrCode == null) {
        break missingId;
      }

      id = R.id.rightDecorator;
      View rightDecorator = ViewBindings.findChildViewById(rootView, id);
      if (rightDecorator == null) {
        break missingId;
      }

      // R.id.right_line is the only lookup whose id name differs from its variable name; renaming
      // the id in the layout means updating this reference, since the field name rightLine will
      // not match it.
      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.saveQrCode;
      LinearLayout saveQrCode = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCode == null) {
        break missingId;
      }

      id = R.id.secretIcon;
      ImageView secretIcon = ViewBindings.findChildViewById(rootView, id);
      if (secretIcon == null) {
        break missingId;
      }

      id = R.id.switchCard;
      LinearLayout switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when none of the forty lookups broke out, so every argument passed here is
      // non-null.
      return new MeetingQrCodeBinding((View) rootView, bottomDivider, dashLine, halfCircleL,
          halfCircleR, headerView, imageView2, leftDecorator, leftLine, line, onlyQrCodeContainer,
          onlyQrCodeLogo, onlyQrCodePic, qrCodeBottom, qrCodeContainer, qrCodeEndDate,
          qrCodeFailedPage, qrCodeLayout, qrCodeLogo, qrCodeLogoHorizon, qrCodeMeetCode,
          qrCodeMeetCodeContainer, qrCodeMinutes, qrCodePic, qrCodePicContent, qrCodeScanHint,
          qrCodeStartDate, qrCodeSubject, qrCodeSwitchText, qrCodeTimeContainer, qrCodeTimeEnd,
          qrCodeTimeStart, qrCodeTitle, qrTimeZone, reloadQrCode, rightDecorator, rightLine,
          saveQrCode, secretIcon, switchCard, textView2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries the id's name rather than a bare integer; it throws Resources.NotFoundException if
    // the number names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers see one exception type both
    // for a null parent in inflate and for a layout lacking a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
