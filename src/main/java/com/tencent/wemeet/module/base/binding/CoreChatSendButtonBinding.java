/*
 * Inflates a chat send button layout into a parent and exposes its icon, title and red-dot image.
 * inflate attaches the views to the parent and binds that parent, so the binding's root is the
 * caller's ViewGroup. bind on its own works on any view that already contains the three IDs.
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

/**
 * A view binding for the {@code wm_core_chat_send_button_view} layout file that
 * provides direct access to the views in the layout file without needing to use
 * {@link android.view.View#findViewById}.
 */
public final class CoreChatSendButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chatSendIcon;

  @NonNull
  public final TextView chatSendTitle;

  @NonNull
  public final ImageView chatSendTitleRedDot;

  private CoreChatSendButtonBinding(@NonNull View rootView, @NonNull ImageView chatSendIcon,
      @NonNull TextView chatSendTitle, @NonNull ImageView chatSendTitleRedDot) {
    this.rootView = rootView;
    this.chatSendIcon = chatSendIcon;
    this.chatSendTitle = chatSendTitle;
    this.chatSendTitleRedDot = chatSendTitleRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreChatSendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail immediately, with the argument's name as the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_core_chat_send_button_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreChatSendButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first. A null result breaks out of the block with id still set to the
    // missing view's ID, which the error path turns into a name.
    int id;
    missingId: {
      id = R.id.chatSendIcon;
      ImageView chatSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatSendIcon == null) {
        break missingId;
      }

      id = R.id.chatSendTitle;
      TextView chatSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatSendTitle == null) {
        break missingId;
      }

      id = R.id.chatSendTitleRedDot;
      ImageView chatSendTitleRedDot = ViewBindings.findChildViewById(rootView, id);
      if (chatSendTitleRedDot == null) {
        break missingId;
      }

      // This line is reached only when all three children were found, so every field of the
      // binding is non-null.
      return new CoreChatSendButtonBinding(rootView, chatSendIcon, chatSendTitle,
          chatSendTitleRedDot);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources,
    // and that exception would replace this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
