/*
 * Binds the message-send dialog layout: an emoji icon image, an emoji FrameLayout, the text input
 * and the send label. bind looks up each id under a LinearLayout root and throws with the resource
 * name of the first one missing. The inflate overloads supply it with a newly inflated root.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogMessageSendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chatIcEmoji;

  @NonNull
  public final FrameLayout dialogMessageSendEmoji;

  @NonNull
  public final EditText etMsgSend;

  @NonNull
  public final TextView tvSend;

  public BjyPbDialogMessageSendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chatIcEmoji, @NonNull FrameLayout dialogMessageSendEmoji,
      @NonNull EditText etMsgSend, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.chatIcEmoji = chatIcEmoji;
    this.dialogMessageSendEmoji = dialogMessageSendEmoji;
    this.etMsgSend = etMsgSend;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflating so the same bind runs either way; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogMessageSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any single missing view aborts the whole bind. For example, if only tvSend is absent, the
    // three earlier views are found and discarded, and the exception names tvSend.
    missingId: {
      id = R.id.chat_ic_emoji;
      AppCompatImageView chatIcEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chatIcEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_emoji;
      FrameLayout dialogMessageSendEmoji = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEmoji == null) {
        break missingId;
      }

      // These two ids are camel case, unlike the snake_case ids above, so their R.id names are
      // etMsgSend and tvSend.
      id = R.id.etMsgSend;
      EditText etMsgSend = ViewBindings.findChildViewById(rootView, id);
      if (etMsgSend == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast here throws ClassCastException otherwise.
      return new BjyPbDialogMessageSendBinding((LinearLayout) rootView, chatIcEmoji,
          dialogMessageSendEmoji, etMsgSend, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
