/*
 * Binds the cloud record settings layout, which holds two CheckBoxes, several TextViews, a red-dot
 * view, a LinearLayout, a radio button and a header view. inflate adds the layout's contents
 * directly into the given parent and then binds against that parent, so the binding's root is the
 * caller's ViewGroup rather than a newly created view. bind searches below whatever view it
 * receives for ten required ids in a fixed order and throws on the first one that is absent. The
 * constructor only stores references; all validation happens in bind.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.uikit.widget.WMRadioButton;

public final class CloudRecordSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cloudRecordAudioSwitch;

  @NonNull
  public final TextView cloudRecordAudioTxt;

  @NonNull
  public final CommonRedDotView cloudRecordRedDotLimitFreeTv;

  @NonNull
  public final LinearLayout cloudRecordSettingLayout;

  @NonNull
  public final TextView cloudRecordTranscriptDescTv;

  @NonNull
  public final CheckBox cloudRecordTranscriptSwitch;

  @NonNull
  public final TextView cloudRecordTranscriptTxt;

  @NonNull
  public final WMRadioButton cloudRecordViewButton;

  @NonNull
  public final TextView cloudRecordViewTitle;

  /**
   * Resolved from R.id.headerView, so the field name differs from the id; search the layout for
   * headerView when renaming either one.
   */
  @NonNull
  public final HeaderView headView;

  private CloudRecordSettingBinding(@NonNull View rootView,
      @NonNull CheckBox cloudRecordAudioSwitch, @NonNull TextView cloudRecordAudioTxt,
      @NonNull CommonRedDotView cloudRecordRedDotLimitFreeTv,
      @NonNull LinearLayout cloudRecordSettingLayout, @NonNull TextView cloudRecordTranscriptDescTv,
      @NonNull CheckBox cloudRecordTranscriptSwitch, @NonNull TextView cloudRecordTranscriptTxt,
      @NonNull WMRadioButton cloudRecordViewButton, @NonNull TextView cloudRecordViewTitle,
      @NonNull HeaderView headView) {
    this.rootView = rootView;
    this.cloudRecordAudioSwitch = cloudRecordAudioSwitch;
    this.cloudRecordAudioTxt = cloudRecordAudioTxt;
    this.cloudRecordRedDotLimitFreeTv = cloudRecordRedDotLimitFreeTv;
    this.cloudRecordSettingLayout = cloudRecordSettingLayout;
    this.cloudRecordTranscriptDescTv = cloudRecordTranscriptDescTv;
    this.cloudRecordTranscriptSwitch = cloudRecordTranscriptSwitch;
    this.cloudRecordTranscriptTxt = cloudRecordTranscriptTxt;
    this.cloudRecordViewButton = cloudRecordViewButton;
    this.cloudRecordViewTitle = cloudRecordViewTitle;
    this.headView = headView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an immediate NullPointerException with the
    // message parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent and no separate root is kept for binding.
    inflater.inflate(R.layout.wm_cloud_record_setting_view, parent);
    // Binding against parent means the lookups cover every descendant of parent, not only the
    // views that were just inflated.
    return bind(parent);
  }

  @NonNull
  public static CloudRecordSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.cloudRecordAudioSwitch;
      CheckBox cloudRecordAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordAudioSwitch == null) {
        break missingId;
      }

      id = R.id.cloudRecordAudioTxt;
      TextView cloudRecordAudioTxt = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordAudioTxt == null) {
        break missingId;
      }

      id = R.id.cloudRecordRedDotLimitFreeTv;
      CommonRedDotView cloudRecordRedDotLimitFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordRedDotLimitFreeTv == null) {
        break missingId;
      }

      id = R.id.cloudRecordSettingLayout;
      LinearLayout cloudRecordSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordSettingLayout == null) {
        break missingId;
      }

      id = R.id.cloudRecordTranscriptDescTv;
      TextView cloudRecordTranscriptDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordTranscriptDescTv == null) {
        break missingId;
      }

      id = R.id.cloudRecordTranscriptSwitch;
      CheckBox cloudRecordTranscriptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordTranscriptSwitch == null) {
        break missingId;
      }

      id = R.id.cloudRecordTranscriptTxt;
      TextView cloudRecordTranscriptTxt = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordTranscriptTxt == null) {
        break missingId;
      }

      id = R.id.cloudRecordViewButton;
      WMRadioButton cloudRecordViewButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordViewButton == null) {
        break missingId;
      }

      id = R.id.cloudRecordViewTitle;
      TextView cloudRecordViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordViewTitle == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // The root is passed uncast as a plain View, so bind accepts a root of any type as long as
      // the ten children are found beneath it.
      return new CloudRecordSettingBinding(rootView, cloudRecordAudioSwitch, cloudRecordAudioTxt,
          cloudRecordRedDotLimitFreeTv, cloudRecordSettingLayout, cloudRecordTranscriptDescTv,
          cloudRecordTranscriptSwitch, cloudRecordTranscriptTxt, cloudRecordViewButton,
          cloudRecordViewTitle, headView);
    }
    // At this point id is the first id whose lookup returned null. For example, if the red-dot
    // view is absent, the two earlier lookups succeeded, id is R.id.cloudRecordRedDotLimitFreeTv,
    // and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
