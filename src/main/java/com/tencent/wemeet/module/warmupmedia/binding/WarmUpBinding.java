/*
 * Binds the warm-up mode layout and its eight children: a plain default view and divider, a text
 * view, a header, an image view, a progress button, a media player view and a meeting info view.
 * inflate adds the layout's views to the given parent and then binds that parent, so the parent
 * becomes the root. bind can also be called directly on an existing root. bind looks children up
 * in a fixed order and throws a NullPointerException with the resource name of the first one
 * absent. Unlike the vote bindings, the root is kept as a plain View and never cast.
 */
package com.tencent.wemeet.module.warmupmedia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.warmupmedia.R;
import com.tencent.wemeet.module.warmupmedia.view.WarmUpImageView;
import com.tencent.wemeet.module.warmupmedia.view.WarmUpMeetingInfoView;
import com.tencent.wemeet.module.warmupmedia.view.WarmUpTXVodPlayerView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class WarmUpBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate, this is the parent ViewGroup, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View defaultView;

  @NonNull
  public final View infoBottomLine;

  @NonNull
  public final AppCompatTextView tipsText;

  @NonNull
  public final HeaderView headView;

  @NonNull
  public final WarmUpImageView imageView;

  @NonNull
  public final CommonProgressButton inviteButton;

  @NonNull
  public final WarmUpTXVodPlayerView mediaPlayerView;

  @NonNull
  public final WarmUpMeetingInfoView meetingInfoView;

  private WarmUpBinding(@NonNull View rootView, @NonNull View defaultView,
      @NonNull View infoBottomLine, @NonNull AppCompatTextView tipsText,
      @NonNull HeaderView headView, @NonNull WarmUpImageView imageView,
      @NonNull CommonProgressButton inviteButton,
      @NonNull WarmUpTXVodPlayerView mediaPlayerView,
      @NonNull WarmUpMeetingInfoView meetingInfoView) {
    this.rootView = rootView;
    this.defaultView = defaultView;
    this.infoBottomLine = infoBottomLine;
    this.tipsText = tipsText;
    this.headView = headView;
    this.imageView = imageView;
    this.inviteButton = inviteButton;
    this.mediaPlayerView = mediaPlayerView;
    this.meetingInfoView = meetingInfoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmUpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This check is explicit because @NonNull is not enforced at run time. A null parent fails
    // here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent and
    // returns parent, so the result is ignored and parent is bound.
    inflater.inflate(R.layout.wm_layout_warm_up_mode_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WarmUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.defaultView;
      View defaultView = ViewBindings.findChildViewById(rootView, id);
      if (defaultView == null) {
        break missingId;
      }

      id = R.id.infoBottomLine;
      View infoBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (infoBottomLine == null) {
        break missingId;
      }

      id = R.id.tvTipsText;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.warmUpHeadView;
      HeaderView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.warmUpImageView;
      WarmUpImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.warmUpInviteBtn;
      CommonProgressButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.warmUpMediaPlayerView;
      WarmUpTXVodPlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerView == null) {
        break missingId;
      }

      id = R.id.warmUpMeetingInfoView;
      WarmUpMeetingInfoView meetingInfoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoView == null) {
        break missingId;
      }

      // All eight lookups succeeded. The arguments follow the lookup order, and the constructor
      // stores each into its field.
      return new WarmUpBinding(rootView, defaultView, infoBottomLine, tipsText, headView, imageView,
          inviteButton, mediaPlayerView, meetingInfoView);
    }
    // If warmUpImageView is absent, for example, the message names it, and warmUpInviteBtn and the
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
