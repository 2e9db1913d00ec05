/*
 * Binds the chat panel's root layout: a ChatFullView content area, a ChatPanelTopBar and a
 * top-line view that is itself wrapped in a ChatTopLineBinding. inflate adds the layout under a
 * given parent and binds from that parent. bind then resolves the three ids in order and fails on
 * the first missing one. The nested binding is created only after its view has been found, so
 * ChatTopLineBinding.bind never receives null from here.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.main.ChatFullView;
import com.tencent.wemeet.module.chat.view.main.ChatPanelTopBar;

public final class PanelRootViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatFullView chatContent;

  @NonNull
  public final ChatPanelTopBar chatTopBar;

  /**
   * A nested binding for the top-line view rather than the view itself; reach the view through its
   * getRoot.
   */
  @NonNull
  public final ChatTopLineBinding chatTopLine;

  private PanelRootViewBinding(@NonNull View rootView, @NonNull ChatFullView chatContent,
      @NonNull ChatPanelTopBar chatTopBar, @NonNull ChatTopLineBinding chatTopLine) {
    this.rootView = rootView;
    this.chatContent = chatContent;
    this.chatTopBar = chatTopBar;
    this.chatTopLine = chatTopLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so getRoot on the result returns parent.
    inflater.inflate(R.layout.wm_chat_main_panel_root_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PanelRootViewBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.chatContent;
      ChatFullView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.chatTopBar;
      ChatPanelTopBar chatTopBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTopBar == null) {
        break missingId;
      }

      id = R.id.chatTopLine;
      // This view is looked up as a plain View because it is passed on to ChatTopLineBinding
      // instead of being stored directly.
      View chatTopLine = ViewBindings.findChildViewById(rootView, id);
      if (chatTopLine == null) {
        break missingId;
      }
      ChatTopLineBinding binding_chatTopLine = ChatTopLineBinding.bind(chatTopLine);

      return new PanelRootViewBinding(rootView, chatContent, chatTopBar, binding_chatTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
