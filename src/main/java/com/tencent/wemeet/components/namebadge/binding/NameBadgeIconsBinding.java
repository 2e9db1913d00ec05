/*
 * Inflates the badge's icons layout into a LinearLayout root of its own and binds its eight child
 * views: two MicAnimatorViews, a FrameLayout, the badge item, the role ImageView and three
 * TextViews. inflate leaves attaching to parent to the caller's flag. bind resolves each id below
 * the root in alphabetical field order, and the private constructor only stores what bind found.
 * Callers reach the views through the public fields, none of which is null once bind returns.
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
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;
import com.tencent.wemeet.components.namebadge.R;

/**
 * Holds the icon row's views; every field is set once in the private constructor, which only bind
 * calls.
 */
public final class NameBadgeIconsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioDeviceContainer;

  @NonNull
  public final MicAnimatorView audioDeviceIcon;

  @NonNull
  public final NameBadgeItemView badgeContainer;

  @NonNull
  public final TextView corpSuffixText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final ImageView roleIcon;

  @NonNull
  public final TextView simLanguageText;

  @NonNull
  public final MicAnimatorView volumeStateView;

  private NameBadgeIconsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout audioDeviceContainer, @NonNull MicAnimatorView audioDeviceIcon, @NonNull NameBadgeItemView badgeContainer, @NonNull TextView corpSuffixText, @NonNull TextView nickNameText, @NonNull ImageView roleIcon, @NonNull TextView simLanguageText, @NonNull MicAnimatorView volumeStateView) {
    this.rootView = rootView;
    this.audioDeviceContainer = audioDeviceContainer;
    this.audioDeviceIcon = audioDeviceIcon;
    this.badgeContainer = badgeContainer;
    this.corpSuffixText = corpSuffixText;
    this.nickNameText = nickNameText;
    this.roleIcon = roleIcon;
    this.simLanguageText = simLanguageText;
    this.volumeStateView = volumeStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameBadgeIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root rather than parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.wm_name_badge_view_icons, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the root passed to bind is the same view whether or
      // not it was added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameBadgeIconsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, and the first null breaks out with that id. A layout
    // lacking both roleIcon and volumeStateView therefore reports roleIcon.
    missingId: {
      id = R.id.audioDeviceContainer;
      FrameLayout audioDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioDeviceContainer == null) {
        break missingId;
      }

      id = R.id.audioDeviceIcon;
      MicAnimatorView audioDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioDeviceIcon == null) {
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

      id = R.id.nickNameText;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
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

      id = R.id.volumeStateView;
      MicAnimatorView volumeStateView = ViewBindings.findChildViewById(rootView, id);
      if (volumeStateView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new NameBadgeIconsBinding((LinearLayout) rootView, audioDeviceContainer, audioDeviceIcon, badgeContainer, corpSuffixText, nickNameText, roleIcon, simLanguageText, volumeStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
