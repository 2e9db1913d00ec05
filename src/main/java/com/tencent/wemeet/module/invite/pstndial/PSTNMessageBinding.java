/*
 * Binds the PSTN info message layout, holding a close icon button, an info icon, an action text
 * link and the message text. inflate adds the layout straight into the parent and binds the
 * parent, so the parent is the binding's root. bind checks the four required children in order and
 * throws with the first missing view's resource name.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;
import com.tencent.wemeet.uikit.widget.text.WMTextLink;

public final class PSTNMessageBinding implements ViewBinding {
  /**
   * Plain View, never cast, so any container holding the four children can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WMIconImageButton closeButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final WMTextLink actionLink;

  @NonNull
  public final TextView messageText;

  private PSTNMessageBinding(@NonNull View rootView, @NonNull WMIconImageButton closeButton,
      @NonNull ImageView infoIcon, @NonNull WMTextLink actionLink,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoIcon = infoIcon;
    this.actionLink = actionLink;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PSTNMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly with the message "parent", since the parent is both the inflate
    // target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not the
    // return value, is bound.
    inflater.inflate(R.layout.wm_info_message_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PSTNMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      WMTextLink actionLink = ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PSTNMessageBinding(rootView, closeButton, infoIcon, actionLink, messageText);
    }
    // Only reached by break; with closeBtn and ivInfo found but tvAction absent, the message names
    // tvAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
