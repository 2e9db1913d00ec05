/*
 * Binds the in-meeting top panel layout, whose views are added straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's contents to that parent
 * and then hands the parent to bind, so getRoot returns the parent, not a view from the layout.
 * bind resolves each panel view by id under the given root and fails with a NullPointerException
 * naming the first id it cannot find. Callers who use bind directly must pass a view that already
 * contains the panel's children.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingPipIconView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MeetingInfoPeekView;

/**
 * Holds typed references to the eighteen views of the in-meeting top panel. Each one is looked up
 * once in bind, so none of the fields is ever null afterwards.
 */
public final class InMeetingTopPanelBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the caller's parent, which may also hold
   * views outside the panel.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnInMeetingCameraSwitch;

  @NonNull
  public final TextView btnInMeetingExit;

  @NonNull
  public final ImageButton btnInMeetingHandFree;

  @NonNull
  public final ImageView btnInMeetingProtect;

  @NonNull
  public final InMeetingPipIconView btnPIP;

  @NonNull
  public final LinearLayout inMeetingTitleBottom;

  @NonNull
  public final ConstraintLayout inMeetingTitleTop;

  @NonNull
  public final LinearLayout layoutLeftButtons;

  @NonNull
  public final ConstraintLayout meetingCodeBlock;

  @NonNull
  public final ConstraintLayout meetingInfoPanel;

  @NonNull
  public final ImageView ivMeetingInfo;

  @NonNull
  public final MeetingInfoPeekView meetingInfoPeek;

  @NonNull
  public final View meetingInfoTipsAnchor;

  @NonNull
  public final TextView tvAttendeeCount;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final AppCompatTextView tvInMeetingMeetingCode;

  @NonNull
  public final AppCompatTextView tvInMeetingMeetingHideContent;

  @NonNull
  public final TextView tvPassword;

  /**
   * Private; bind is the only caller and passes the views in this parameter order. Several
   * parameters share a type, for example tvAttendeeCount and tvElapsedTime are both TextView, so
   * swapping two would still compile.
   */
  private InMeetingTopPanelBinding(@NonNull View rootView,
      @NonNull ImageButton btnInMeetingCameraSwitch, @NonNull TextView btnInMeetingExit,
      @NonNull ImageButton btnInMeetingHandFree, @NonNull ImageView btnInMeetingProtect,
      @NonNull InMeetingPipIconView btnPIP, @NonNull LinearLayout inMeetingTitleBottom,
      @NonNull ConstraintLayout inMeetingTitleTop, @NonNull LinearLayout layoutLeftButtons,
      @NonNull ConstraintLayout meetingCodeBlock, @NonNull ConstraintLayout meetingInfoPanel,
      @NonNull ImageView ivMeetingInfo, @NonNull MeetingInfoPeekView meetingInfoPeek,
      @NonNull View meetingInfoTipsAnchor, @NonNull TextView tvAttendeeCount, @NonNull TextView tvElapsedTime,
      @NonNull AppCompatTextView tvInMeetingMeetingCode,
      @NonNull AppCompatTextView tvInMeetingMeetingHideContent, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnInMeetingCameraSwitch = btnInMeetingCameraSwitch;
    this.btnInMeetingExit = btnInMeetingExit;
    this.btnInMeetingHandFree = btnInMeetingHandFree;
    this.btnInMeetingProtect = btnInMeetingProtect;
    this.btnPIP = btnPIP;
    this.inMeetingTitleBottom = inMeetingTitleBottom;
    this.inMeetingTitleTop = inMeetingTitleTop;
    this.layoutLeftButtons = layoutLeftButtons;
    this.meetingCodeBlock = meetingCodeBlock;
    this.meetingInfoPanel = meetingInfoPanel;
    this.ivMeetingInfo = ivMeetingInfo;
    this.meetingInfoPeek = meetingInfoPeek;
    this.meetingInfoTipsAnchor = meetingInfoTipsAnchor;
    this.tvAttendeeCount = tvAttendeeCount;
    this.tvElapsedTime = tvElapsedTime;
    this.tvInMeetingMeetingCode = tvInMeetingMeetingCode;
    this.tvInMeetingMeetingHideContent = tvInMeetingMeetingHideContent;
    this.tvPassword = tvPassword;
  }

  /**
   * The root is held only as View because it is whatever parent was passed to inflate or bind, so
   * no typed root accessor exists here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout has no root of its own to return; the panel is added
   * into parent and the binding is built over parent.
   */
  @NonNull
  public static InMeetingTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, with the parameter's name as the message, so a null parent fails here
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not kept; the lookups in bind then search parent.
    inflater.inflate(R.layout.wm_panel_inmeeting_top, parent);
    return bind(parent);
  }

  /**
   * Looks up each required child under rootView in field order and builds the binding only if all
   * eighteen exist. When several are missing, only the first in this order is reported.
   */
  @NonNull
  public static InMeetingTopPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // findChildViewById searches the root's children and their descendants. With a root that is
    // not a ViewGroup, every lookup returns null and the first id, btnInMeetingCameraSwitch, is
    // the one reported.
    missingId: {
      id = R.id.btnInMeetingCameraSwitch;
      // Each lookup's result is cast to the declared local type on assignment. A view that has the
      // right id but the wrong class therefore throws ClassCastException rather than the
      // missing-id error, for example a plain TextView carrying the tvInMeetingMeetingCode id.
      ImageButton btnInMeetingCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnInMeetingCameraSwitch == null) {
        break missingId;
      }

      id = R.id.btnInMeetingExit;
      TextView btnInMeetingExit = ViewBindings.findChildViewById(rootView, id);
      if (btnInMeetingExit == null) {
        break missingId;
      }

      id = R.id.btnInMeetingHandFree;
      ImageButton btnInMeetingHandFree = ViewBindings.findChildViewById(rootView, id);
      if (btnInMeetingHandFree == null) {
        break missingId;
      }

      id = R.id.btnInMeetingProtect;
      ImageView btnInMeetingProtect = ViewBindings.findChildViewById(rootView, id);
      if (btnInMeetingProtect == null) {
        break missingId;
      }

      id = R.id.btnPIP;
      InMeetingPipIconView btnPIP = ViewBindings.findChildViewById(rootView, id);
      if (btnPIP == null) {
        break missingId;
      }

      id = R.id.inMeetingTitleBottom;
      LinearLayout inMeetingTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingTitleBottom == null) {
        break missingId;
      }

      id = R.id.inMeetingTitleTop;
      ConstraintLayout inMeetingTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingTitleTop == null) {
        break missingId;
      }

      id = R.id.layoutLeftButtons;
      LinearLayout layoutLeftButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftButtons == null) {
        break missingId;
      }

      id = R.id.meetingCodeBlock;
      ConstraintLayout meetingCodeBlock = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeBlock == null) {
        break missingId;
      }

      id = R.id.meetingInfoPanel;
      ConstraintLayout meetingInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoPanel == null) {
        break missingId;
      }

      id = R.id.ivMeetingInfo;
      ImageView ivMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingInfo == null) {
        break missingId;
      }

      id = R.id.meetingInfoPeek;
      MeetingInfoPeekView meetingInfoPeek = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoPeek == null) {
        break missingId;
      }

      // Resolved as a plain View, so any view type carrying this id satisfies the lookup.
      id = R.id.meetingInfoTipsAnchor;
      View meetingInfoTipsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoTipsAnchor == null) {
        break missingId;
      }

      id = R.id.tvAttendeeCount;
      TextView tvAttendeeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendeeCount == null) {
        break missingId;
      }

      id = R.id.tvElapsedTime;
      TextView tvElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsedTime == null) {
        break missingId;
      }

      id = R.id.tvInMeetingMeetingCode;
      AppCompatTextView tvInMeetingMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInMeetingMeetingCode == null) {
        break missingId;
      }

      id = R.id.tvInMeetingMeetingHideContent;
      AppCompatTextView tvInMeetingMeetingHideContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInMeetingMeetingHideContent == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView is passed through without a
      // cast, so any View type is accepted as the root.
      return new InMeetingTopPanelBinding(rootView, btnInMeetingCameraSwitch, btnInMeetingExit,
          btnInMeetingHandFree, btnInMeetingProtect, btnPIP, inMeetingTitleBottom,
          inMeetingTitleTop, layoutLeftButtons, meetingCodeBlock, meetingInfoPanel, ivMeetingInfo, meetingInfoPeek,
          meetingInfoTipsAnchor, tvAttendeeCount,
          tvElapsedTime, tvInMeetingMeetingCode, tvInMeetingMeetingHideContent, tvPassword);
    }
    // Reached only through a break. id then holds the last id assigned, which is the one whose
    // lookup returned null, and getResourceName converts it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
