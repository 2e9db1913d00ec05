/*
 * Maps the bjy_dialog_chat_users layout onto fields for its LinearLayout root and five required
 * children: a RecyclerView, a RelativeLayout, two TextViews and a LinearLayout. Inflation and
 * binding are separate, so a root created elsewhere can be bound with bind alone; inflate simply
 * creates the tree first. bind checks every child before constructing the holder, so a missing id
 * surfaces as an exception at binding time.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogChatUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogChatUserRecyclerView;

  @NonNull
  public final RelativeLayout dialogPrivateChatContainer;

  @NonNull
  public final TextView dialogPrivateChatStatusContent;

  @NonNull
  public final TextView endPrivateChatBtn;

  @NonNull
  public final LinearLayout noOnlineChat;

  public BjyDialogChatUsersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogChatUserRecyclerView,
      @NonNull RelativeLayout dialogPrivateChatContainer,
      @NonNull TextView dialogPrivateChatStatusContent, @NonNull TextView endPrivateChatBtn,
      @NonNull LinearLayout noOnlineChat) {
    this.rootView = rootView;
    this.dialogChatUserRecyclerView = dialogChatUserRecyclerView;
    this.dialogPrivateChatContainer = dialogPrivateChatContainer;
    this.dialogPrivateChatStatusContent = dialogPrivateChatStatusContent;
    this.endPrivateChatBtn = endPrivateChatBtn;
    this.noOnlineChat = noOnlineChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogChatUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater returns the layout root. That step requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_dialog_chat_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogChatUsersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_chat_user_recycler_view;
      // The lookup casts to RecyclerView, so a view with this id of another class throws
      // ClassCastException here.
      RecyclerView dialogChatUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogChatUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_container;
      RelativeLayout dialogPrivateChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatContainer == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_status_content;
      TextView dialogPrivateChatStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatStatusContent == null) {
        break missingId;
      }

      id = R.id.end_private_chat_btn;
      TextView endPrivateChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (endPrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.no_online_chat;
      LinearLayout noOnlineChat = ViewBindings.findChildViewById(rootView, id);
      if (noOnlineChat == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout. noOnlineChat is also a
      // LinearLayout, but it is a child found by id, not the root.
      return new BjyDialogChatUsersBinding((LinearLayout) rootView, dialogChatUserRecyclerView,
          dialogPrivateChatContainer, dialogPrivateChatStatusContent, endPrivateChatBtn,
          noOnlineChat);
    }
    // For instance, with end_private_chat_btn absent after three successful lookups, id still
    // holds that id, so the message names end_private_chat_btn and no_online_chat is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
