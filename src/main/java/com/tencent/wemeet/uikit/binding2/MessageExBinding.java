/*
 * Binds an inline message: its container layout, an info icon, the message text, an action link
 * and a close button. inflate attaches the message layout to the given parent and binds against
 * it. bind looks up the five ids in a fixed order and reports the first missing one by resource
 * name in a NullPointerException.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;
import com.tencent.wemeet.uikit.widget.text.WMTextLink;

public final class MessageExBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WMTextLink actionLink;

  @NonNull
  public final WMIconImageButton closeButton;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The parameter order differs from the field order, and bind's call follows this parameter list,
   * so a change to one needs a matching change to the other.
   */
  private MessageExBinding(@NonNull View rootView, @NonNull ConstraintLayout messageLayout,
      @NonNull WMIconImageButton closeButton, @NonNull ImageView infoIcon,
      @NonNull WMTextLink actionLink, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionLink = actionLink;
    this.closeButton = closeButton;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.infoIcon = infoIcon;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageExBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_uikit_message_ex, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageExBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from ids here; for example, clWMMsg fills messageLayout and tvAction
      // fills actionLink. Searching the layout for a field's name will not find its view.
      id = R.id.clWMMsg;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      WMIconImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      // If the view at tvAction is not a WMTextLink, this assignment throws ClassCastException
      // rather than the missing-view error.
      WMTextLink actionLink = ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new MessageExBinding(rootView, messageLayout, closeButton, infoIcon, actionLink, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
