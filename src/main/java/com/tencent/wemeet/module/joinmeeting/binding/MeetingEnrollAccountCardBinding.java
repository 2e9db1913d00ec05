/*
 * Binds the views of wm_view_meeting_enroll_account_card to fields whose names differ from their
 * layout ids, covering the avatar, the close icon, the account layout, the title guideline, the
 * text labels, the switch-or-login button and the divider. inflate places the layout's views into
 * the given parent and binds against it, so the parent serves as the root. bind requires all
 * twelve ids and throws on the first missing one, naming that id.
 */
package com.tencent.wemeet.module.joinmeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.joinmeeting.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

/**
 * Fields are assigned once in the private constructor, so bind is the only way to get an instance.
 */
public final class MeetingEnrollAccountCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout enrollAccountLayout;

  @NonNull
  public final Guideline titleTopGuideline;

  @NonNull
  public final AppCompatTextView accountChannelText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView nickNameText;

  @NonNull
  public final AppCompatTextView productText;

  @NonNull
  public final AppCompatButton switchOrLoginButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView useCurrentAccountText;

  @NonNull
  public final View verticalDivider;

  private MeetingEnrollAccountCardBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout enrollAccountLayout,
      @NonNull Guideline titleTopGuideline, @NonNull AppCompatTextView accountChannelText,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView nickNameText,
      @NonNull AppCompatTextView productText, @NonNull AppCompatButton switchOrLoginButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView useCurrentAccountText,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.enrollAccountLayout = enrollAccountLayout;
    this.titleTopGuideline = titleTopGuideline;
    this.accountChannelText = accountChannelText;
    this.contentText = contentText;
    this.nickNameText = nickNameText;
    this.productText = productText;
    this.switchOrLoginButton = switchOrLoginButton;
    this.titleText = titleText;
    this.useCurrentAccountText = useCurrentAccountText;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingEnrollAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, which this overload also returns; the returned value is
    // dropped and parent itself is bound.
    inflater.inflate(R.layout.wm_view_meeting_enroll_account_card, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingEnrollAccountCardBinding bind(@NonNull View rootView) {
    // Always names the most recent lookup, which is the missing one once the block is left.
    int id;
    missingId: {
      // Ids and field names do not match here: ivAvatar fills avatar, ivClose fills closeButton,
      // and so on. Renaming a layout id means editing the R.id reference, and the error message
      // reports the layout id, such as ivAvatar, not the field name.
      id = R.id.ivAvatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llEnrollAccount;
      ConstraintLayout enrollAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollAccountLayout == null) {
        break missingId;
      }

      // The Guideline must also be present in the layout; although it draws nothing, its absence
      // throws like any other missing view.
      id = R.id.titleTopAnchor;
      Guideline titleTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleTopGuideline == null) {
        break missingId;
      }

      id = R.id.tvAccountChannel;
      AppCompatTextView accountChannelText = ViewBindings.findChildViewById(rootView, id);
      if (accountChannelText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      AppCompatTextView productText = ViewBindings.findChildViewById(rootView, id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.tvSwitchOrLogin;
      // The view is cast to AppCompatButton even though the id reads tvSwitchOrLogin, so the
      // layout must declare an AppCompatButton or a subclass under this id.
      AppCompatButton switchOrLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (switchOrLoginButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUseCurrentAccount;
      AppCompatTextView useCurrentAccountText = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentAccountText == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned non-null views.
      return new MeetingEnrollAccountCardBinding(rootView, avatar, closeButton, enrollAccountLayout,
          titleTopGuideline, accountChannelText, contentText, nickNameText, productText, switchOrLoginButton,
          titleText, useCurrentAccountText, verticalDivider);
    }
    // getResourceName gives the qualified name, so a missing divider is reported with a name
    // ending in id/verticalDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
