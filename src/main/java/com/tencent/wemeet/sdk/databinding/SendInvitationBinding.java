/*
 * Inflates or wraps the send-invitation layout, whose root is a ConstraintLayout, and exposes ten
 * views as typed fields. inflate always inflates without attaching, adds the result to parent
 * itself when asked, and then passes the inflated root to bind. bind looks up nine children by id
 * and takes rootLayout from the root itself. It throws an error naming the first id it cannot
 * find.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.view.RippleView;

public final class SendInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Not a separate child: bind sets it to the root, so it is the same object that getRootLayout
   * and getRoot return.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView invitationStatus;

  @NonNull
  public final ImageView ivFail;

  @NonNull
  public final ConstraintLayout receiver;

  @NonNull
  public final AvatarView receiverAvatar;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final ConstraintLayout toast;

  @NonNull
  public final TextView tvToast;

  private SendInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView invitationStatus,
      @NonNull ImageView ivFail, @NonNull ConstraintLayout receiver,
      @NonNull AvatarView receiverAvatar, @NonNull TextView receiverName,
      @NonNull RippleView rippleView, @NonNull ConstraintLayout toast, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rootLayout = rootLayout;
    this.invitationStatus = invitationStatus;
    this.ivFail = ivFail;
    this.receiver = receiver;
    this.receiverAvatar = receiverAvatar;
    this.receiverName = receiverName;
    this.rippleView = rippleView;
    this.toast = toast;
    this.tvToast = tvToast;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * parent is used for layout parameters during inflation and is dereferenced only when
   * attachToParent is true, so a null parent works only with attachToParent false.
   */
  @NonNull
  public static SendInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; attaching
    // is done separately by addView.
    View root = inflater.inflate(R.layout.wm_send_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // rootLayout needs no lookup, so no id is assigned before it. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, but only after btnCancel has
      // been found, so a missing btnCancel is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.invitationStatus;
      TextView invitationStatus = ViewBindings.findChildViewById(rootView, id);
      if (invitationStatus == null) {
        break missingId;
      }

      id = R.id.ivFail;
      ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.receiver;
      ConstraintLayout receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.receiverAvatar;
      AvatarView receiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatar == null) {
        break missingId;
      }

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.rippleView;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = R.id.toast;
      ConstraintLayout toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // The same root object is passed twice, once for the private root field and once for the
      // public rootLayout field.
      return new SendInvitationBinding((ConstraintLayout) rootView, btnCancel, rootLayout,
          invitationStatus, ivFail, receiver, receiverAvatar, receiverName, rippleView, toast,
          tvToast);
    }
    // Reached only by a break, with id naming the failed lookup. For a root lacking both
    // receiverAvatar and toast, the message names receiverAvatar because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
