/*
 * Inflates this icon layout into a LinearLayout root and binds its nine child views, among them a
 * nested LinearLayout, a MicAnimatorView and a NameBadgeTagView. Unlike the cascade and left-right
 * bindings, inflate here does not put views into the parent: the root is a view of its own, added
 * to parent only when attachToParent is true. bind checks the ids below the root in alphabetical
 * order of the field names and throws a NullPointerException naming the first missing one, so a
 * caller gets either every view or none. The tag view sets its own text and visibility through
 * bindTag.
 */
package com.tencent.wemeet.components.namebadge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeItemView;
import com.tencent.wemeet.components.namebadge.NameBadgeTagView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;
import com.tencent.wemeet.components.namebadge.R;

/**
 * Holds the views of this icon layout; the public fields are final and are set only through bind.
 */
public final class NameBadgeOriginOrderIconsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioContainer;

  @NonNull
  public final NameBadgeItemView badgeContainer;

  @NonNull
  public final TextView corpSuffixText;

  @NonNull
  public final LinearLayout memberInfoView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView roleIcon;

  @NonNull
  public final TextView simLanguageText;

  @NonNull
  public final MicAnimatorView speakerIcon;

  /**
   * Takes its text and visibility from the member map passed to bindTag: shown with the tag_text
   * value, or hidden when that is empty or absent.
   */
  @NonNull
  public final NameBadgeTagView tagView;

  private NameBadgeOriginOrderIconsViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout audioContainer, @NonNull NameBadgeItemView badgeContainer, @NonNull TextView corpSuffixText, @NonNull LinearLayout memberInfoView, @NonNull TextView nicknameText, @NonNull ImageView roleIcon, @NonNull TextView simLanguageText, @NonNull MicAnimatorView speakerIcon, @NonNull NameBadgeTagView tagView) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
    this.badgeContainer = badgeContainer;
    this.corpSuffixText = corpSuffixText;
    this.memberInfoView = memberInfoView;
    this.nicknameText = nicknameText;
    this.roleIcon = roleIcon;
    this.simLanguageText = simLanguageText;
    this.speakerIcon = speakerIcon;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameBadgeOriginOrderIconsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the result is the layout's root; parent, if given, only lends
    // its layout params.
    View root = inflater.inflate(R.layout.wm_name_badge_view_origin_order_icons, parent, false);
    // When attachToParent is false, placing the returned root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameBadgeOriginOrderIconsViewBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null ends the block with id still set to it. If tagView alone is
    // missing, all eight earlier lookups succeed and the error names tagView.
    missingId: {
      id = R.id.audioContainer;
      FrameLayout audioContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      NameBadgeItemView badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.corpSuffixText;
      TextView corpSuffixText = ViewBindings.findChildViewById(rootView, id);
      if (corpSuffixText == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      LinearLayout memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.roleIcon;
      ImageView roleIcon = ViewBindings.findChildViewById(rootView, id);
      if (roleIcon == null) {
        break missingId;
      }

      id = R.id.simLanguageText;
      TextView simLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (simLanguageText == null) {
        break missingId;
      }

      id = R.id.speakerIcon;
      MicAnimatorView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.tagView;
      NameBadgeTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new NameBadgeOriginOrderIconsViewBinding((LinearLayout) rootView, audioContainer, badgeContainer, corpSuffixText, memberInfoView, nicknameText, roleIcon, simLanguageText, speakerIcon, tagView);
    }
    // Builds the message from the resource name of the id the lookups stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
