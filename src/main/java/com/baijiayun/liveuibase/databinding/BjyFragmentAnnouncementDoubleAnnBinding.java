/*
 * Holds typed references to the views of the bjy_fragment_announcement_double_ann layout, with one
 * final field per required view under a RelativeLayout root. The inflate overloads create the
 * layout and hand its root to bind. bind looks each view up by id and passes them all to the
 * constructor, and the fields never change after that. bind throws a NullPointerException naming
 * the first id it cannot find, so a layout edit that drops one of these ids fails here rather than
 * at first use.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementDoubleAnnBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout there, so a layout whose root is
   * another type makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDoubleAnnDown;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View tvAnnouncementDoubleGroupDelimiter;

  @NonNull
  public final TextView tvAnnouncementDoubleGroupTitle2;

  @NonNull
  public final TextView tvAnnouncementDoubleInfoTips;

  @NonNull
  public final TextView tvAnnouncementNoticeGroupInfo;

  @NonNull
  public final TextView tvAnnouncementNoticeInfo;

  @NonNull
  public final TextView tvAnnouncementNoticeInfoTips;

  @NonNull
  public final TextView tvDoubleAnnInfo;

  /**
   * The constructor only stores its arguments; bind is the path that checks every one of them
   * exists.
   */
  public BjyFragmentAnnouncementDoubleAnnBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDoubleAnnDown,
      @NonNull View tvAnnouncementDoubleGroupDelimiter,
      @NonNull TextView tvAnnouncementDoubleGroupTitle2,
      @NonNull TextView tvAnnouncementDoubleInfoTips,
      @NonNull TextView tvAnnouncementNoticeGroupInfo, @NonNull TextView tvAnnouncementNoticeInfo,
      @NonNull TextView tvAnnouncementNoticeInfoTips, @NonNull TextView tvDoubleAnnInfo) {
    this.rootView = rootView;
    this.ivDoubleAnnDown = ivDoubleAnnDown;
    this.tvAnnouncementDoubleGroupDelimiter = tvAnnouncementDoubleGroupDelimiter;
    this.tvAnnouncementDoubleGroupTitle2 = tvAnnouncementDoubleGroupTitle2;
    this.tvAnnouncementDoubleInfoTips = tvAnnouncementDoubleInfoTips;
    this.tvAnnouncementNoticeGroupInfo = tvAnnouncementNoticeGroupInfo;
    this.tvAnnouncementNoticeInfo = tvAnnouncementNoticeInfo;
    this.tvAnnouncementNoticeInfoTips = tvAnnouncementNoticeInfoTips;
    this.tvDoubleAnnInfo = tvDoubleAnnInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater can build layout params from the
    // parent while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_double_ann, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementDoubleAnnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and each one stores its id before searching. If both
    // iv_double_ann_down and tv_double_ann_info are missing, the first lookup breaks and the
    // exception names only iv_double_ann_down.
    missingId: {
      id = R.id.iv_double_ann_down;
      AppCompatImageView ivDoubleAnnDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleAnnDown == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_group_delimiter;
      View tvAnnouncementDoubleGroupDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleGroupDelimiter == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_group_title2;
      TextView tvAnnouncementDoubleGroupTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleGroupTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_announcement_double_info_tips;
      TextView tvAnnouncementDoubleInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementDoubleInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_group_info;
      TextView tvAnnouncementNoticeGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeGroupInfo == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info;
      TextView tvAnnouncementNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_announcement_notice_info_tips;
      TextView tvAnnouncementNoticeInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNoticeInfoTips == null) {
        break missingId;
      }

      id = R.id.tv_double_ann_info;
      TextView tvDoubleAnnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleAnnInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new BjyFragmentAnnouncementDoubleAnnBinding((RelativeLayout) rootView, ivDoubleAnnDown,
          tvAnnouncementDoubleGroupDelimiter, tvAnnouncementDoubleGroupTitle2,
          tvAnnouncementDoubleInfoTips, tvAnnouncementNoticeGroupInfo, tvAnnouncementNoticeInfo,
          tvAnnouncementNoticeInfoTips, tvDoubleAnnInfo);
    }
    // getResourceName turns the numeric id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
