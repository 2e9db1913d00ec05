/*
 * Binds the members toolbar icon: an icon image, name text, red-dot image, waiting-count tip view
 * and a ViewStub. inflate attaches the layout's views to the caller's parent and binds that
 * parent. bind checks the five ids in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.ToolBarWaitingCountTipView;

public final class MemberIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView redDot;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so after that this field still
   * points at the detached stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub noisyStub;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final ToolBarWaitingCountTipView waitingCountTips;

  private MemberIconBinding(@NonNull View rootView, @NonNull ImageView redDot,
      @NonNull ViewStub noisyStub, @NonNull ImageView memberIcon, @NonNull TextView memberName,
      @NonNull ToolBarWaitingCountTipView waitingCountTips) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.noisyStub = noisyStub;
    this.memberIcon = memberIcon;
    this.memberName = memberName;
    this.waitingCountTips = waitingCountTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflation, since @NonNull is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_member_icon_view, parent);
    // The parent passed in becomes the binding root, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static MemberIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgMemberRedDot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.inMeetingNoisyStub;
      ViewStub noisyStub = ViewBindings.findChildViewById(rootView, id);
      if (noisyStub == null) {
        break missingId;
      }

      id = R.id.memberIcon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.nameMemberIcon;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.waitingCountTips;
      // The view with id waitingCountTips must be a ToolBarWaitingCountTipView; another type fails
      // at this assignment with ClassCastException, not with the missing-view error.
      ToolBarWaitingCountTipView waitingCountTips = ViewBindings.findChildViewById(rootView, id);
      if (waitingCountTips == null) {
        break missingId;
      }

      return new MemberIconBinding(rootView, redDot, noisyStub, memberIcon, memberName,
          waitingCountTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
