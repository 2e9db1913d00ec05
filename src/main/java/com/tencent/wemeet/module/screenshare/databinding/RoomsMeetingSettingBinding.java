/*
 * Binds the rooms meeting setting layout's twelve required child views to typed final fields.
 * inflate creates the layout's own top view, which must be a LinearLayout, and attaches it to the
 * parent only when asked. bind checks each id in a fixed order and throws naming the first one
 * missing. Only after all twelve are found does it cast the root and build the binding, whose
 * getRoot returns that LinearLayout.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.CastCodeEditText;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.uikit.widget.WMDivider;

public final class RoomsMeetingSettingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts its argument, so callers of getRoot get the concrete
   * type without a cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonProgressButton btnRoomsMeetingJoin;

  @NonNull
  public final TextView bvCastGuideText;

  @NonNull
  public final TextView bvCastGuideTextLink;

  @NonNull
  public final ConstraintLayout clActivityRoomsMeetingInput;

  @NonNull
  public final LinearLayout clRoomsMeetingGuide;

  @NonNull
  public final ConstraintLayout clRoomsMeetingInput;

  @NonNull
  public final CastCodeEditText etMeetingCode;

  @NonNull
  public final HeaderView hvActivityRoomsMeetingSetting;

  @NonNull
  public final ImageButton ibClearCastCode;

  @NonNull
  public final WMDivider tvDivider;

  @NonNull
  public final TextView tvRoomsMeetingSubTips;

  @NonNull
  public final TextView tvRoomsMeetingTips;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the references
   * are stored unchecked.
   */
  private RoomsMeetingSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonProgressButton btnRoomsMeetingJoin, @NonNull TextView bvCastGuideText,
      @NonNull TextView bvCastGuideTextLink,
      @NonNull ConstraintLayout clActivityRoomsMeetingInput,
      @NonNull LinearLayout clRoomsMeetingGuide,
      @NonNull ConstraintLayout clRoomsMeetingInput, @NonNull CastCodeEditText etMeetingCode,
      @NonNull HeaderView hvActivityRoomsMeetingSetting, @NonNull ImageButton ibClearCastCode,
      @NonNull WMDivider tvDivider, @NonNull TextView tvRoomsMeetingSubTips,
      @NonNull TextView tvRoomsMeetingTips) {
    this.rootView = rootView;
    this.btnRoomsMeetingJoin = btnRoomsMeetingJoin;
    this.bvCastGuideText = bvCastGuideText;
    this.bvCastGuideTextLink = bvCastGuideTextLink;
    this.clActivityRoomsMeetingInput = clActivityRoomsMeetingInput;
    this.clRoomsMeetingGuide = clRoomsMeetingGuide;
    this.clRoomsMeetingInput = clRoomsMeetingInput;
    this.etMeetingCode = etMeetingCode;
    this.hvActivityRoomsMeetingSetting = hvActivityRoomsMeetingSetting;
    this.ibClearCastCode = ibClearCastCode;
    this.tvDivider = tvDivider;
    this.tvRoomsMeetingSubTips = tvRoomsMeetingSubTips;
    this.tvRoomsMeetingTips = tvRoomsMeetingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it and a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static RoomsMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it yet, so one inflate call serves both values of attachToParent.
    View root = inflater.inflate(R.layout.wm_rooms_meeting_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated top view, not parent, so the lookups stay within this layout and getRoot
    // returns the new view.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, but the cast comes only after all twelve lookups succeed. A
   * root of the wrong type that also lacks an id therefore fails with the missing-id error, not a
   * ClassCastException.
   */
  @NonNull
  public static RoomsMeetingSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block; falling through to the code below it always
    // means a required view is missing.
    missingId: {
      id = R.id.btnRoomsMeetingJoin;
      CommonProgressButton btnRoomsMeetingJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomsMeetingJoin == null) {
        break missingId;
      }

      id = R.id.bvCastGuideText;
      TextView bvCastGuideText = ViewBindings.findChildViewById(rootView, id);
      if (bvCastGuideText == null) {
        break missingId;
      }

      id = R.id.bvCastGuideTextLink;
      TextView bvCastGuideTextLink = ViewBindings.findChildViewById(rootView, id);
      if (bvCastGuideTextLink == null) {
        break missingId;
      }

      id = R.id.clActivityRoomsMeetingInput;
      ConstraintLayout clActivityRoomsMeetingInput = ViewBindings.findChildViewById(rootView, id);
      if (clActivityRoomsMeetingInput == null) {
        break missingId;
      }

      id = R.id.clRoomsMeetingGuide;
      LinearLayout clRoomsMeetingGuide = ViewBindings.findChildViewById(rootView, id);
      if (clRoomsMeetingGuide == null) {
        break missingId;
      }

      id = R.id.clRoomsMeetingInput;
      ConstraintLayout clRoomsMeetingInput = ViewBindings.findChildViewById(rootView, id);
      if (clRoomsMeetingInput == null) {
        break missingId;
      }

      id = R.id.etMeetingCode;
      CastCodeEditText etMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingCode == null) {
        break missingId;
      }

      id = R.id.hvActivityRoomsMeetingSetting;
      HeaderView hvActivityRoomsMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (hvActivityRoomsMeetingSetting == null) {
        break missingId;
      }

      id = R.id.ibClearCastCode;
      ImageButton ibClearCastCode = ViewBindings.findChildViewById(rootView, id);
      if (ibClearCastCode == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      WMDivider tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvRoomsMeetingSubTips;
      TextView tvRoomsMeetingSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsMeetingSubTips == null) {
        break missingId;
      }

      id = R.id.tvRoomsMeetingTips;
      TextView tvRoomsMeetingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomsMeetingTips == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is any view type other than LinearLayout, even when
      // every child was found.
      return new RoomsMeetingSettingBinding((LinearLayout) rootView, btnRoomsMeetingJoin,
          bvCastGuideText, bvCastGuideTextLink, clActivityRoomsMeetingInput, clRoomsMeetingGuide,
          clRoomsMeetingInput, etMeetingCode, hvActivityRoomsMeetingSetting, ibClearCastCode,
          tvDivider, tvRoomsMeetingSubTips, tvRoomsMeetingTips);
    }
    // Reports the first missing id by its full resource name; a later missing id is not mentioned
    // because the search has already stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
