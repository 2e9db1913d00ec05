/*
 * Binds one list row whose root is an InMeetingHandupListUserInfoItemView and keeps final
 * references to its five child views: a tip image, an avatar, a remark text, a user-name text and
 * the layout around the name. bind finds each child by id and builds the binding only when all
 * five exist. Otherwise it throws with the resource name of the first missing id.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview.InMeetingHandupListUserInfoItemView;

/**
 * 会中举手单条成员内容视图绑定
 */
public final class InMeetingHandupListUserInfoItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete row type, so callers can use that view's own methods
   * without casting.
   */
  @NonNull
  private final InMeetingHandupListUserInfoItemView rootView;

  @NonNull
  public final ImageView handupTipsPic;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ConstraintLayout userNameLayout;

  /**
   * Private and reached only from bind after every child was found, which is why none of the
   * fields can be null.
   */
  private InMeetingHandupListUserInfoItemBinding(
      @NonNull InMeetingHandupListUserInfoItemView rootView, @NonNull ImageView handupTipsPic,
      @NonNull AvatarView avatarView, @NonNull TextView remarkText,
      @NonNull TextView userNameText, @NonNull ConstraintLayout userNameLayout) {
    this.rootView = rootView;
    this.handupTipsPic = handupTipsPic;
    this.avatarView = avatarView;
    this.remarkText = remarkText;
    this.userNameText = userNameText;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public InMeetingHandupListUserInfoItemView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order handupTipsPic, ivAvatar, tvRemark, tvUserName, userNameLayout.
   * Several field names differ from their ids, so search the layout by the id used here, not by
   * the field name.
   */
  @NonNull
  public static InMeetingHandupListUserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.handupTipsPic;
      ImageView handupTipsPic = ViewBindings.findChildViewById(rootView, id);
      if (handupTipsPic == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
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

      // The cast fails with ClassCastException if bind is handed a root of any other type.
      return new InMeetingHandupListUserInfoItemBinding((InMeetingHandupListUserInfoItemView) rootView,
          handupTipsPic, avatarView, remarkText, userNameText, userNameLayout);
    }
    // For example, if ivAvatar is absent, the break happens with id still set to R.id.ivAvatar, so
    // the message names ivAvatar even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
