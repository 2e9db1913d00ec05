/*
 * Holds references to the host avatar list and the host title option view of the
 * wm_invite_setting_wework_common layout, whose views are added directly into a caller-supplied
 * parent. inflate adds that layout's views to the parent, and bind then resolves both children by
 * ID from the parent. The binding is built only when both views are found; otherwise bind throws
 * and names the missing ID.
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
import com.tencent.wemeet.sdk.view.InviteOptionViewWework;

public final class InviteSettingWeworkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HeadIconGroupView avatarListHosts;

  /**
   * Bound from the titleHosts ID, even though the field is named weworkTitleHosts; the internal
   * variant binds its own field from an ID of that same name.
   */
  @NonNull
  public final InviteOptionViewWework weworkTitleHosts;

  private InviteSettingWeworkBinding(@NonNull View rootView,
      @NonNull HeadIconGroupView avatarListHosts,
      @NonNull InviteOptionViewWework weworkTitleHosts) {
    this.rootView = rootView;
    this.avatarListHosts = avatarListHosts;
    this.weworkTitleHosts = weworkTitleHosts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSettingWeworkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflation, so a null parent raises a NullPointerException naming
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the layout's views to it, so bind receives the
    // parent as the root to search.
    inflater.inflate(R.layout.wm_invite_setting_wework_common, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteSettingWeworkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // names that view; a missing titleHosts is reported even though the field is weworkTitleHosts.
    missingId: {
      id = R.id.avatarListHosts;
      HeadIconGroupView avatarListHosts = ViewBindings.findChildViewById(rootView, id);
      if (avatarListHosts == null) {
        break missingId;
      }

      id = R.id.titleHosts;
      InviteOptionViewWework weworkTitleHosts = ViewBindings.findChildViewById(rootView, id);
      if (weworkTitleHosts == null) {
        break missingId;
      }

      return new InviteSettingWeworkBinding(rootView, avatarListHosts, weworkTitleHosts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
