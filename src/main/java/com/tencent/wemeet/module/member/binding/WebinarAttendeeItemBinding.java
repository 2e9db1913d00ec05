/*
 * Binds the fifteen child views of a webinar attendee row into public final fields: the avatar,
 * the status icons, the name, remark and translator-language texts, the name container and a
 * remark anchor. inflate attaches the wm_webinar_attendee_content layout to the given parent and
 * binds that parent. bind looks up every id under the root in a fixed order. It either builds the
 * binding with all fifteen views or throws, naming the first one it could not find. The only state
 * kept is the root and these references, none of which change after construction.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.audio.MicAnimatorView;

/**
 * View Binding实现类
 */
public final class WebinarAttendeeItemBinding implements ViewBinding {
  /**
   * The root as given to bind. When the binding comes from inflate it is the caller's parent,
   * which still holds any children it had before inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView forbidChatIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView networkQualityIcon;

  @NonNull
  public final ImageView raiseIcon;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ImageView screenSharingIcon;

  /**
   * Unlike the other icons this is a MicAnimatorView, so the view under ivSpeaking must be of that
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final MicAnimatorView speakingIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView noiseFlagText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView translatorLangText;

  @NonNull
  public final TextView userNameText;

  /**
   * Bound as a ConstraintLayout, so the view declared under userNameLayout must be that class or a
   * subclass.
   */
  @NonNull
  public final ConstraintLayout userNameLayout;

  /**
   * Uses the same viewRemarkTipsAnchor id as the waiting-room item; each binding resolves it only
   * within its own root's subtree.
   */
  @NonNull
  public final View remarkTipsAnchor;

  /**
   * Private, and called only from bind after every lookup has returned a view, so no field can be
   * null.
   */
  private WebinarAttendeeItemBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull ImageView forbidChatIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView networkQualityIcon, @NonNull ImageView raiseIcon,
      @NonNull ImageView recordIcon, @NonNull ImageView screenSharingIcon,
      @NonNull MicAnimatorView speakingIcon, @NonNull ImageView videoIcon,
      @NonNull TextView noiseFlagText, @NonNull TextView remarkText,
      @NonNull TextView translatorLangText, @NonNull TextView userNameText,
      @NonNull ConstraintLayout userNameLayout, @NonNull View remarkTipsAnchor) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.forbidChatIcon = forbidChatIcon;
    this.moreIcon = moreIcon;
    this.networkQualityIcon = networkQualityIcon;
    this.raiseIcon = raiseIcon;
    this.recordIcon = recordIcon;
    this.screenSharingIcon = screenSharingIcon;
    this.speakingIcon = speakingIcon;
    this.videoIcon = videoIcon;
    this.noiseFlagText = noiseFlagText;
    this.remarkText = remarkText;
    this.translatorLangText = translatorLangText;
    this.userNameText = userNameText;
    this.userNameLayout = userNameLayout;
    this.remarkTipsAnchor = remarkTipsAnchor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebinarAttendeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime null check, since the annotation alone does not stop a null argument; a null
    // parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated content to it; the returned view is parent
    // itself and is not kept, because bind searches parent's subtree next.
    inflater.inflate(R.layout.wm_webinar_attendee_content, parent);
    return bind(parent);
  }

  @NonNull
  public static WebinarAttendeeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id set to that
    // view's resource. Example: if ivAvatar is found but ivForbidChat is not, id is
    // R.id.ivForbidChat when the throw runs, and ivMore onward are never searched.
    missingId: {
      id = R.id.ivAvatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivForbidChat;
      ImageView forbidChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (forbidChatIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.ivNetworkQuality;
      ImageView networkQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityIcon == null) {
        break missingId;
      }

      id = R.id.ivRaise;
      ImageView raiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (raiseIcon == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.ivScreenSharing;
      ImageView screenSharingIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenSharingIcon == null) {
        break missingId;
      }

      id = R.id.ivSpeaking;
      MicAnimatorView speakingIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakingIcon == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.tvNoiseFlag;
      TextView noiseFlagText = ViewBindings.findChildViewById(rootView, id);
      if (noiseFlagText == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tvTranslatorLang;
      TextView translatorLangText = ViewBindings.findChildViewById(rootView, id);
      if (translatorLangText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      ConstraintLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.viewRemarkTipsAnchor;
      View remarkTipsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (remarkTipsAnchor == null) {
        break missingId;
      }

      return new WebinarAttendeeItemBinding(rootView, avatar, forbidChatIcon, moreIcon,
          networkQualityIcon, raiseIcon, recordIcon, screenSharingIcon, speakingIcon, videoIcon,
          noiseFlagText, remarkText, translatorLangText, userNameText, userNameLayout,
          remarkTipsAnchor);
    }
    // getResourceName yields the package-qualified name in package:type/entry form, which is
    // appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
