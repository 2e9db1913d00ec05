/*
 * Holds typed references to the four child views of a ConstraintLayout-rooted layout, so callers
 * read fields instead of looking views up by id. The static bind method looks up each child in a
 * fixed order, hands them all to the private constructor, and throws if any is absent, so a
 * returned binding never holds a null view. getRoot hands back the same root object that was
 * passed to bind.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.account.view.WebImageView;

public final class AccountInfoRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccountInfoRenew;

  @NonNull
  public final WebImageView iVmeetingOrgBg;

  @NonNull
  public final WebImageView ivMeetingVersionType;

  @NonNull
  public final TextView tvMeetingUserOrgName;

  /**
   * Private, so bind is the only way to get an instance; it stores the views without checking them
   * and relies on bind having already rejected nulls.
   */
  private AccountInfoRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccountInfoRenew, @NonNull WebImageView iVmeetingOrgBg,
      @NonNull WebImageView ivMeetingVersionType, @NonNull TextView tvMeetingUserOrgName) {
    this.rootView = rootView;
    this.btnAccountInfoRenew = btnAccountInfoRenew;
    this.iVmeetingOrgBg = iVmeetingOrgBg;
    this.ivMeetingVersionType = ivMeetingVersionType;
    this.tvMeetingUserOrgName = tvMeetingUserOrgName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoRenewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // Lookups run in field order and stop at the first null: if btnAccountInfoRenew exists but
    // iVmeetingOrgBg does not, id still holds R.id.iVmeetingOrgBg when the block exits, and
    // ivMeetingVersionType and tvMeetingUserOrgName are never searched.
    missingId: {
      id = R.id.btnAccountInfoRenew;
      TextView btnAccountInfoRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountInfoRenew == null) {
        break missingId;
      }

      id = R.id.iVmeetingOrgBg;
      WebImageView iVmeetingOrgBg = ViewBindings.findChildViewById(rootView, id);
      if (iVmeetingOrgBg == null) {
        break missingId;
      }

      id = R.id.ivMeetingVersionType;
      WebImageView ivMeetingVersionType = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingVersionType == null) {
        break missingId;
      }

      id = R.id.tvMeetingUserOrgName;
      TextView tvMeetingUserOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingUserOrgName == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other view type throws
      // ClassCastException here, even when all four children were found.
      return new AccountInfoRenewBinding((ConstraintLayout) rootView, btnAccountInfoRenew,
          iVmeetingOrgBg, ivMeetingVersionType, tvMeetingUserOrgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
