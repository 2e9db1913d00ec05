/*
 * Gives typed, already-found references to the views of the wm_virtual_background_preview layout,
 * so calling code does not look each one up. inflate adds the layout's views straight into the
 * caller's parent and then binds that parent, so the parent itself becomes the root that getRoot
 * returns. bind searches the root for each required child ID in a fixed order and builds the
 * binding only when every one is found. The first absent ID ends the search and is reported by
 * resource name in a NullPointerException. All references are set once in the private constructor
 * and do not change afterwards.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeView;
import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.PreviewRoundLayout;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.meeting.SelfAvatarView;
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView;
import com.tencent.xcast.GLSingleVideoView;

public final class VbgScheduledPreviewBinding implements ViewBinding {
  /**
   * The view that bind was given; when the binding comes from inflate, this is the caller's parent
   * group, not a new view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView aiSettingButton;

  @NonNull
  public final CommonProgressButton joinOffVideoButton;

  @NonNull
  public final CommonProgressButton joinOnVideoButton;

  @NonNull
  public final CheckBox meetingPreviewCheckBox;

  @NonNull
  public final PreviewRoundLayout previewLayout;

  @NonNull
  public final GLSingleVideoView previewVideoView;

  @NonNull
  public final WmWhiteHeaderView headerView;

  @NonNull
  public final SelfAvatarView avatarView;

  @NonNull
  public final TextView audioItemNameText;

  @NonNull
  public final LinearLayout checkBoxLayout;

  @NonNull
  public final RelativeLayout meetingPreviewLayout;

  @NonNull
  public final NameBadgeView nameBadgeView;

  @NonNull
  public final TextView meetingPreviewText;

  private VbgScheduledPreviewBinding(@NonNull View rootView, @NonNull ImageView aiSettingButton,
      @NonNull CommonProgressButton joinOffVideoButton,
      @NonNull CommonProgressButton joinOnVideoButton, @NonNull CheckBox meetingPreviewCheckBox,
      @NonNull PreviewRoundLayout previewLayout, @NonNull GLSingleVideoView previewVideoView,
      @NonNull WmWhiteHeaderView headerView, @NonNull SelfAvatarView avatarView,
      @NonNull TextView audioItemNameText, @NonNull LinearLayout checkBoxLayout,
      @NonNull RelativeLayout meetingPreviewLayout, @NonNull NameBadgeView nameBadgeView,
      @NonNull TextView meetingPreviewText) {
    this.rootView = rootView;
    this.aiSettingButton = aiSettingButton;
    this.joinOffVideoButton = joinOffVideoButton;
    this.joinOnVideoButton = joinOnVideoButton;
    this.meetingPreviewCheckBox = meetingPreviewCheckBox;
    this.previewLayout = previewLayout;
    this.previewVideoView = previewVideoView;
    this.headerView = headerView;
    this.avatarView = avatarView;
    this.audioItemNameText = audioItemNameText;
    this.checkBoxLayout = checkBoxLayout;
    this.meetingPreviewLayout = meetingPreviewLayout;
    this.nameBadgeView = nameBadgeView;
    this.meetingPreviewText = meetingPreviewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument inflate, which attaches the layout's content to parent because parent is
   * non-null; the inflated result is discarded and bind runs on parent, which then serves as the
   * root.
   */
  @NonNull
  public static VbgScheduledPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here: it receives the inflated views and is the root that bind
    // searches, so a null is rejected at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_virtual_background_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static VbgScheduledPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that when a break leaves the labeled block the
    // throw below can still name the view that was not found.
    int id;
    // Each null lookup breaks out of this block, which skips the constructor call and falls
    // through to the throw after it.
    missingId: {
      id = R.id.btAiSetting;
      ImageView aiSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (aiSettingButton == null) {
        break missingId;
      }

      id = R.id.btnJoinOffVideo;
      CommonProgressButton joinOffVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (joinOffVideoButton == null) {
        break missingId;
      }

      id = R.id.btnJoinOnVideo;
      CommonProgressButton joinOnVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (joinOnVideoButton == null) {
        break missingId;
      }

      id = R.id.cbMeetingPreview;
      CheckBox meetingPreviewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (meetingPreviewCheckBox == null) {
        break missingId;
      }

      id = R.id.clPreviewView;
      PreviewRoundLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.glVbgPreview;
      GLSingleVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.headerView;
      WmWhiteHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      SelfAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivInMeetingAudioItemName;
      TextView audioItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (audioItemNameText == null) {
        break missingId;
      }

      id = R.id.layoutCheckBox;
      LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.layoutMeetingPreview;
      RelativeLayout meetingPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPreviewLayout == null) {
        break missingId;
      }

      id = R.id.nameBadgeView;
      NameBadgeView nameBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (nameBadgeView == null) {
        break missingId;
      }

      id = R.id.tvMeetingPreview;
      TextView meetingPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (meetingPreviewText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new VbgScheduledPreviewBinding(rootView, aiSettingButton, joinOffVideoButton,
          joinOnVideoButton, meetingPreviewCheckBox, previewLayout, previewVideoView, headerView,
          avatarView, audioItemNameText, checkBoxLayout, meetingPreviewLayout, nameBadgeView,
          meetingPreviewText);
    }
    // getResourceName turns the numeric ID into its full resource name, for example
    // package:id/btAiSetting, so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
