/*
 * Wraps an already-inflated chat input row, whose root must be a RelativeLayout, in an object that
 * exposes its send button, message field, more icon, recipient area and user-name views as typed
 * fields. bind is the only way in: it looks up each child by id, and the private constructor only
 * stores the results, so a caller gets either a fully filled binding or an exception. layoutRoot
 * and the view returned by getRoot are the same object.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.SafeEditText;
import com.tencent.wemeet.module.chat.view.SelectUserNameView;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final SafeEditText etMeetingMessage;

  @NonNull
  public final ImageView imgViewMore;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutMsgTo;

  @NonNull
  public final LinearLayout llBtnSend;

  @NonNull
  public final TextView privateUserDetail;

  @NonNull
  public final SelectUserNameView privateUserName;

  @NonNull
  public final TextView txtSendTo;

  private ChatInputBinding(@NonNull RelativeLayout rootLayout, @NonNull Button btnSend,
      @NonNull SafeEditText etMeetingMessage, @NonNull ImageView imgViewMore,
      @NonNull RelativeLayout layoutRoot, @NonNull RelativeLayout layoutMsgTo,
      @NonNull LinearLayout llBtnSend, @NonNull TextView privateUserDetail,
      @NonNull SelectUserNameView privateUserName, @NonNull TextView txtSendTo) {
    this.rootLayout = rootLayout;
    this.btnSend = btnSend;
    this.etMeetingMessage = etMeetingMessage;
    this.imgViewMore = imgViewMore;
    this.layoutRoot = layoutRoot;
    this.layoutMsgTo = layoutMsgTo;
    this.llBtnSend = llBtnSend;
    this.privateUserDetail = privateUserDetail;
    this.privateUserName = privateUserName;
    this.txtSendTo = txtSendTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootLayout, so both return the same RelativeLayout, widened to View for the
    // ViewBinding interface.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ChatInputBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first missing view in
    // the order below. The labeled block lets every failed lookup share the single throw at the
    // end.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etMeetingMessage;
      SafeEditText etMeetingMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingMessage == null) {
        break missingId;
      }

      id = R.id.imgViewMore;
      ImageView imgViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imgViewMore == null) {
        break missingId;
      }

      // The root itself becomes layoutRoot instead of a looked-up child. This cast throws
      // ClassCastException for a root that is not a RelativeLayout, and because it runs after
      // three lookups, a root that also lacks btnSend is reported as a missing view first.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.layoutMsgTo;
      RelativeLayout layoutMsgTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgTo == null) {
        break missingId;
      }

      id = R.id.llBtnSend;
      LinearLayout llBtnSend = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSend == null) {
        break missingId;
      }

      id = R.id.privateUserDetail;
      TextView privateUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (privateUserDetail == null) {
        break missingId;
      }

      id = R.id.privateUserName;
      SelectUserNameView privateUserName = ViewBindings.findChildViewById(rootView, id);
      if (privateUserName == null) {
        break missingId;
      }

      id = R.id.txtSendTo;
      TextView txtSendTo = ViewBindings.findChildViewById(rootView, id);
      if (txtSendTo == null) {
        break missingId;
      }

      return new ChatInputBinding((RelativeLayout) rootView, btnSend, etMeetingMessage, imgViewMore,
          layoutRoot, layoutMsgTo, llBtnSend, privateUserDetail, privateUserName, txtSendTo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
