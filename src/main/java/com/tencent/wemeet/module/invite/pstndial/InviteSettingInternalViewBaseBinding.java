/*
 * Holds direct references to the host avatar group and the host title option view of the
 * wm_invite_setting_internal_common layout, whose views are added straight into a caller-supplied
 * parent. inflate adds that layout's views to the parent and hands the parent to bind. bind looks
 * up each required child by ID and builds the holder only when both are present, so the parent
 * itself serves as the root that getRoot returns.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.HeadIconGroupView;
import com.tencent.wemeet.sdk.view.InviteOptionViewInternal;

public final class InviteSettingInternalViewBaseBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HeadIconGroupView hostAvatars;

  @NonNull
  public final InviteOptionViewInternal titleHosts;

  private InviteSettingInternalViewBaseBinding(@NonNull View rootView,
      @NonNull HeadIconGroupView hostAvatars, @NonNull InviteOptionViewInternal titleHosts) {
    this.rootView = rootView;
    this.hostAvatars = hostAvatars;
    this.titleHosts = titleHosts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSettingInternalViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check happens before any inflation, so a null parent fails here with a
    // NullPointerException naming parent and never reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the new views to it, which is why bind searches
    // the parent rather than a returned view.
    inflater.inflate(R.layout.wm_invite_setting_internal_common, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteSettingInternalViewBaseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // lookup order; if hostAvatars is found but titleHosts is not, the message ends with the
    // id/titleHosts resource name.
    missingId: {
      id = R.id.hostAvatars;
      HeadIconGroupView hostAvatars = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatars == null) {
        break missingId;
      }

      id = R.id.titleHosts;
      InviteOptionViewInternal titleHosts = ViewBindings.findChildViewById(rootView, id);
      if (titleHosts == null) {
        break missingId;
      }

      return new InviteSettingInternalViewBaseBinding(rootView, hostAvatars, titleHosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
