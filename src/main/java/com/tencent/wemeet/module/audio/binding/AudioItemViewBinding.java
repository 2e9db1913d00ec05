/*
 * Binds one participant tile in the in-meeting audio view, exposing the avatar, the name and
 * company-suffix texts, the host, translate and network-quality icons, the phone cover and calling
 * text, the mic animator and the voice-activated border. inflate adds the layout's views directly
 * into the given parent and then calls bind on that parent, so the parent becomes the binding's
 * root. bind can also be used alone on an existing view tree. It resolves ten children in a fixed
 * order and either builds the binding or throws naming the first id not found.
 */
package com.tencent.wemeet.module.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.audio.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.VoiceActivatedBorder;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;

public final class AudioItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View with no cast in bind, so any view type can serve as the root as long as
   * the ten children are found under it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout phoneCoverLayout;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView phoneCalling;

  @NonNull
  public final ImageView userTranslateIcon;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final MicAnimatorView rightIconBg;

  @NonNull
  public final ImageView networkQuality;

  @NonNull
  public final TextView corpSuffixName;

  @NonNull
  public final VoiceActivatedBorder voiceActivatedForeground;

  private AudioItemViewBinding(@NonNull View rootView, @NonNull FrameLayout phoneCoverLayout,
      @NonNull ImageView hostIcon, @NonNull TextView phoneCalling,
      @NonNull ImageView userTranslateIcon, @NonNull AvatarView ivAvatar,
      @NonNull TextView itemName, @NonNull MicAnimatorView rightIconBg,
      @NonNull ImageView networkQuality, @NonNull TextView corpSuffixName,
      @NonNull VoiceActivatedBorder voiceActivatedForeground) {
    this.rootView = rootView;
    this.phoneCoverLayout = phoneCoverLayout;
    this.hostIcon = hostIcon;
    this.phoneCalling = phoneCalling;
    this.userTranslateIcon = userTranslateIcon;
    this.ivAvatar = ivAvatar;
    this.itemName = itemName;
    this.rightIconBg = rightIconBg;
    this.networkQuality = networkQuality;
    this.corpSuffixName = corpSuffixName;
    this.voiceActivatedForeground = voiceActivatedForeground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflation with
    // a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent; the
    // returned view is not kept because the binding is built from parent.
    inflater.inflate(R.layout.wm_audio_item_view, parent);
    // bind searches under parent, so any children already in parent can also match these ids.
    return bind(parent);
  }

  @NonNull
  public static AudioItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in the order shown, and each null result breaks out with id still set.
    // If ivAvatar is missing, for example, the first four views have been found, the remaining
    // five are never searched, and the message names ivAvatar.
    missingId: {
      id = R.id.inMeetingAudioAvatarPhoneCover;
      FrameLayout phoneCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneCoverLayout == null) {
        break missingId;
      }

      id = R.id.inMeetingAudioHostIcon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.inMeetingAudioPhoneCalling;
      TextView phoneCalling = ViewBindings.findChildViewById(rootView, id);
      if (phoneCalling == null) {
        break missingId;
      }

      id = R.id.inMeetingAudioUserTranslateIcon;
      ImageView userTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (userTranslateIcon == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivInMeetingAudioItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.ivInMeetingAudioItemRightIconBg;
      MicAnimatorView rightIconBg = ViewBindings.findChildViewById(rootView, id);
      if (rightIconBg == null) {
        break missingId;
      }

      id = R.id.ivInMeetingNetworkQuality;
      ImageView networkQuality = ViewBindings.findChildViewById(rootView, id);
      if (networkQuality == null) {
        break missingId;
      }

      id = R.id.tvCorpSuffixName;
      TextView corpSuffixName = ViewBindings.findChildViewById(rootView, id);
      if (corpSuffixName == null) {
        break missingId;
      }

      id = R.id.voiceActivatedForeground;
      VoiceActivatedBorder voiceActivatedForeground = ViewBindings.findChildViewById(rootView, id);
      if (voiceActivatedForeground == null) {
        break missingId;
      }

      // The constructor receives the root unchanged, so getRoot returns the view passed to bind,
      // which is the parent when called from inflate.
      return new AudioItemViewBinding(rootView, phoneCoverLayout, hostIcon, phoneCalling,
          userTranslateIcon, ivAvatar, itemName, rightIconBg, networkQuality, corpSuffixName,
          voiceActivatedForeground);
    }
    // Reached only after a break, so id is the resource whose lookup returned null;
    // getResourceName turns it into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
