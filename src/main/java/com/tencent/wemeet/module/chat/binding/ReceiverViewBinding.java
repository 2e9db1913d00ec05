/*
 * Binds a receiver view made of four required TextViews: a corner tip, a hint, a name and a
 * send-to label. inflate attaches the layout to a caller's parent and binds from that parent,
 * which then serves as the root. bind checks the ids in the order receiverCornerTip, receiverHint,
 * receiverName, receiverSendTo and throws on the first one it cannot find below the root.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class ReceiverViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView receiverCornerTip;

  @NonNull
  public final TextView receiverHint;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final TextView receiverSendTo;

  private ReceiverViewBinding(@NonNull View rootView, @NonNull TextView receiverCornerTip,
      @NonNull TextView receiverHint, @NonNull TextView receiverName,
      @NonNull TextView receiverSendTo) {
    this.rootView = rootView;
    this.receiverCornerTip = receiverCornerTip;
    this.receiverHint = receiverHint;
    this.receiverName = receiverName;
    this.receiverSendTo = receiverSendTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiverViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before any inflation happens, so nothing is attached to a parent when the
    // call fails.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_chat_receiver_view, parent);
    return bind(parent);
  }

  /**
   * The type of the root is never checked; only its descendants matter. Binding an unrelated
   * ViewGroup that lacks receiverCornerTip therefore fails at the first lookup and reports that
   * id.
   */
  @NonNull
  public static ReceiverViewBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.receiverCornerTip;
      TextView receiverCornerTip = ViewBindings.findChildViewById(rootView, id);
      if (receiverCornerTip == null) {
        break missingId;
      }

      id = R.id.receiverHint;
      TextView receiverHint = ViewBindings.findChildViewById(rootView, id);
      if (receiverHint == null) {
        break missingId;
      }

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverSendTo;
      TextView receiverSendTo = ViewBindings.findChildViewById(rootView, id);
      if (receiverSendTo == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every public field of the
      // binding is non-null.
      return new ReceiverViewBinding(rootView, receiverCornerTip, receiverHint, receiverName,
          receiverSendTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
