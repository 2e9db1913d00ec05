/*
 * Binds a chat text item whose views are inflated straight into a given parent rather than under a
 * root of their own. inflate needs a non-null parent, adds the layout's views into it, and binds
 * the parent itself, so rootView is that parent. bind finds the ChatMessageView by id and throws
 * with the id's resource name if it is absent.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;

public final class ItemPadChatTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ChatMessageView chatMessageContent;

  public ItemPadChatTextBinding(@NonNull View rootView,
      @NonNull ChatMessageView chatMessageContent) {
    this.rootView = rootView;
    this.chatMessageContent = chatMessageContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate adds the views into parent, and bind then searches the parent
    // rather than the view that inflate returns.
    inflater.inflate(R.layout.item_pad_chat_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPadChatTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_message_content;
      ChatMessageView chatMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageContent == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any parent type is accepted.
      return new ItemPadChatTextBinding(rootView, chatMessageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
