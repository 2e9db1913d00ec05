/*
 * Gives typed handles to a schedule invite option row: an add-member image, help and new-tip
 * images, and a members label. inflate attaches the layout into the caller's parent and binds that
 * parent; bind resolves the four ids in order and throws on the first missing one, so a built
 * binding has every field set.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class ScheduleInviteOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btAddMember;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivNewTip;

  @NonNull
  public final TextView tvLabelMembers;

  private ScheduleInviteOptionBinding(@NonNull View rootView, @NonNull ImageView btAddMember,
      @NonNull ImageView ivHelp, @NonNull ImageView ivNewTip, @NonNull TextView tvLabelMembers) {
    this.rootView = rootView;
    this.btAddMember = btAddMember;
    this.ivHelp = ivHelp;
    this.ivNewTip = ivNewTip;
    this.tvLabelMembers = tvLabelMembers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both parameters are required, and the result's getRoot returns parent, not a new child view.
   */
  @NonNull
  public static ScheduleInviteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" rather than passing null to the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_schedule_invite_option_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleInviteOptionBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // Example: a layout that has btAddMember and ivHelp but lacks ivNewTip leaves id at
    // R.id.ivNewTip and breaks out, so tvLabelMembers is never searched.
    missingId: {
      id = R.id.btAddMember;
      ImageView btAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btAddMember == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivNewTip;
      ImageView ivNewTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTip == null) {
        break missingId;
      }

      id = R.id.tvLabelMembers;
      TextView tvLabelMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMembers == null) {
        break missingId;
      }

      return new ScheduleInviteOptionBinding(rootView, btAddMember, ivHelp, ivNewTip,
          tvLabelMembers);
    }
    // The message appends the full resource name of the missing id, so the view can be identified
    // without looking up a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
