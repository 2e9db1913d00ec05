/*
 * Gathers the meeting info page's views into one immutable object, including three included
 * sub-layouts that are wrapped in their own binding classes. inflate attaches the page layout
 * under a caller's ViewGroup before binding it, while bind can also be used alone on an
 * already-built hierarchy. Lookups run in a fixed order, and the first missing id ends bind with a
 * NullPointerException naming it. The nested binds for the detail block, the footer and the enroll
 * tips run as soon as their container is found, so their own failures surface before any later
 * outer lookup.
 */
package com.tencent.wemeet.module.schedulemeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.binding.EnrollTipsBinding;
import com.tencent.wemeet.module.schedulemeeting.binding.JoinMeetingBinding;
import com.tencent.wemeet.module.schedulemeeting.view.widget.MeetingInfoTipsView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * Binds the meeting info page; the parent passed to inflate becomes the root.
 */
public final class MeetingInfoBinding implements ViewBinding {
  /**
   * Kept as a plain View rather than a layout type, because it is whatever view bind was given,
   * such as the ViewGroup passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View borderView;

  @NonNull
  public final LinearLayout containerBasicInfo;

  /**
   * Nested binding over the included detail container, so callers reach views such as
   * containerMeetingDetailInfo.tvMeetingTitle. That container must be a LinearLayout, or
   * MeetingDetailBinding.bind throws.
   */
  @NonNull
  public final MeetingDetailBinding containerMeetingDetailInfo;

  @NonNull
  public final JoinMeetingBinding footerView;

  @NonNull
  public final HeaderView headerLayout;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llDynViewContainer;

  @NonNull
  public final EnrollTipsBinding mEnrollStateTipsUiDataGroup;

  @NonNull
  public final LinearLayout svMeetingInfoContent;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView tvLoadAgain;

  @NonNull
  public final TextView tvQueryError;

  @NonNull
  public final MeetingInfoTipsView visibleUiData;

  private MeetingInfoBinding(@NonNull View rootView, @NonNull View borderView, @NonNull LinearLayout containerBasicInfo, @NonNull MeetingDetailBinding containerMeetingDetailInfo, @NonNull JoinMeetingBinding footerView, @NonNull HeaderView headerLayout, @NonNull ImageView ivShare, @NonNull LinearLayout llDynViewContainer, @NonNull EnrollTipsBinding mEnrollStateTipsUiDataGroup, @NonNull LinearLayout svMeetingInfoContent, @NonNull View topLayout, @NonNull TextView tvLoadAgain, @NonNull TextView tvQueryError, @NonNull MeetingInfoTipsView visibleUiData) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.containerBasicInfo = containerBasicInfo;
    this.containerMeetingDetailInfo = containerMeetingDetailInfo;
    this.footerView = footerView;
    this.headerLayout = headerLayout;
    this.ivShare = ivShare;
    this.llDynViewContainer = llDynViewContainer;
    this.mEnrollStateTipsUiDataGroup = mEnrollStateTipsUiDataGroup;
    this.svMeetingInfoContent = svMeetingInfoContent;
    this.topLayout = topLayout;
    this.tvLoadAgain = tvLoadAgain;
    this.tvQueryError = tvQueryError;
    this.visibleUiData = visibleUiData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_meeting_info_refactor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }
      id = R.id.containerBasicInfo;
      LinearLayout containerBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerBasicInfo == null) {
        break missingId;
      }
      id = R.id.containerMeetingDetailInfo;
      View containerMeetingDetailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (containerMeetingDetailInfoView == null) {
        break missingId;
      }
      // Runs at once, before footerView is searched. A view missing inside the detail block makes
      // MeetingDetailBinding.bind throw with that inner id, so the outer lookups stop here.
      MeetingDetailBinding containerMeetingDetailInfo = MeetingDetailBinding.bind(containerMeetingDetailInfoView);
      id = R.id.footerView;
      View footerViewView = ViewBindings.findChildViewById(rootView, id);
      if (footerViewView == null) {
        break missingId;
      }
      JoinMeetingBinding footerView = JoinMeetingBinding.bind(footerViewView);
      id = R.id.headerLayout;
      HeaderView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.llDynViewContainer;
      LinearLayout llDynViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDynViewContainer == null) {
        break missingId;
      }
      id = R.id.mEnrollStateTipsUiDataGroup;
      View mEnrollStateTipsUiDataGroupView = ViewBindings.findChildViewById(rootView, id);
      if (mEnrollStateTipsUiDataGroupView == null) {
        break missingId;
      }
      EnrollTipsBinding mEnrollStateTipsUiDataGroup = EnrollTipsBinding.bind(mEnrollStateTipsUiDataGroupView);
      id = R.id.svMeetingInfoContent;
      LinearLayout svMeetingInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (svMeetingInfoContent == null) {
        break missingId;
      }
      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.tvLoadAgain;
      TextView tvLoadAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadAgain == null) {
        break missingId;
      }
      id = R.id.tvQueryError;
      TextView tvQueryError = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryError == null) {
        break missingId;
      }
      id = R.id.visibleUiData;
      MeetingInfoTipsView visibleUiData = ViewBindings.findChildViewById(rootView, id);
      if (visibleUiData == null) {
        break missingId;
      }

      // rootView is passed without a cast, so unlike MeetingDetailBinding any view type can serve
      // as root.
      return new MeetingInfoBinding(rootView, borderView, containerBasicInfo, containerMeetingDetailInfo, footerView, headerLayout, ivShare, llDynViewContainer, mEnrollStateTipsUiDataGroup, svMeetingInfoContent, topLayout, tvLoadAgain, tvQueryError, visibleUiData);
    }
    // Reached only through a break, so id is always the last one assigned, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
