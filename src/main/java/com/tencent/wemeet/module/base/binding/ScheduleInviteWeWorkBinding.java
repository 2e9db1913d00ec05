/*
 * Binds a schedule invite option row holding an external add-member image, help and new-tip
 * images, an ivWeWork image, an invite count text and an external members label. inflate puts the
 * layout's views into the supplied parent and binds that parent; bind checks six ids in field
 * order and throws naming the first one absent. Every public field is final and non-null once a
 * binding exists.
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

public final class ScheduleInviteWeWorkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btAddMemberExternal;

  /**
   * Looked up by R.id.ivHelp under this binding's own root only.
   */
  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivNewTip;

  @NonNull
  public final ImageView ivWeWork;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvLabelMembersExternal;

  private ScheduleInviteWeWorkBinding(@NonNull View rootView,
      @NonNull ImageView btAddMemberExternal, @NonNull ImageView ivHelp,
      @NonNull ImageView ivNewTip, @NonNull ImageView ivWeWork, @NonNull TextView tvInviteCount,
      @NonNull TextView tvLabelMembersExternal) {
    this.rootView = rootView;
    this.btAddMemberExternal = btAddMemberExternal;
    this.ivHelp = ivHelp;
    this.ivNewTip = ivNewTip;
    this.ivWeWork = ivWeWork;
    this.tvInviteCount = tvInviteCount;
    this.tvLabelMembersExternal = tvLabelMembersExternal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding wraps parent as its root, so getRoot is the container passed in.
   */
  @NonNull
  public static ScheduleInviteWeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_schedule_invite_option_view_wework, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleInviteWeWorkBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // Lookup order is btAddMemberExternal, ivHelp, ivNewTip, ivWeWork, tvInviteCount,
    // tvLabelMembersExternal; id always holds the last one tried, for example R.id.ivWeWork when
    // the first three were found and ivWeWork was not.
    missingId: {
      id = R.id.btAddMemberExternal;
      ImageView btAddMemberExternal = ViewBindings.findChildViewById(rootView, id);
      if (btAddMemberExternal == null) {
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

      id = R.id.ivWeWork;
      ImageView ivWeWork = ViewBindings.findChildViewById(rootView, id);
      if (ivWeWork == null) {
        break missingId;
      }

      id = R.id.tvInviteCount;
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tvLabelMembersExternal;
      TextView tvLabelMembersExternal = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMembersExternal == null) {
        break missingId;
      }

      return new ScheduleInviteWeWorkBinding(rootView, btAddMemberExternal, ivHelp, ivNewTip,
          ivWeWork, tvInviteCount, tvLabelMembersExternal);
    }
    // Reached only by a break; a run where every lookup succeeds returns first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
