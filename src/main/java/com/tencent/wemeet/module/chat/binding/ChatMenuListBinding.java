/*
 * Wraps a menu layout whose root is a LinearLayout holding a ChatMessageMenuListView and an arrow
 * ImageView, and gives callers typed access to both. The binding is built only through bind. bind
 * searches below the given root for each child by id and throws an exception naming the first id
 * it cannot find.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenuListView;

public final class ChatMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ChatMessageMenuListView chatMenuList;

  @NonNull
  public final ImageView chatMsgMenuArrow;

  private ChatMenuListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ChatMessageMenuListView chatMenuList, @NonNull ImageView chatMsgMenuArrow) {
    this.rootLayout = rootLayout;
    this.chatMenuList = chatMenuList;
    this.chatMsgMenuArrow = chatMsgMenuArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatMenuListBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, so the exception
    // below reports that id; reaching the return means both children were found.
    missingId: {
      id = R.id.chatMenuList;
      ChatMessageMenuListView chatMenuList = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuList == null) {
        break missingId;
      }

      id = R.id.chatMsgMenuArrow;
      ImageView chatMsgMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMenuArrow == null) {
        break missingId;
      }

      // The root is cast only here, so rootView must be a LinearLayout; any other type throws
      // ClassCastException even when both children are present.
      return new ChatMenuListBinding((LinearLayout) rootView, chatMenuList, chatMsgMenuArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
