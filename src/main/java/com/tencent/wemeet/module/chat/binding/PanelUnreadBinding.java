/*
 * Binds an unread-count layout whose root is a LinearLayout containing one TextView. Unlike the
 * parent-rooted bindings, inflate creates the layout as its own root, optionally attaches it, and
 * then binds from that new root.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class PanelUnreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView chatUnreadText;

  private PanelUnreadBinding(@NonNull LinearLayout rootLayout, @NonNull TextView chatUnreadText) {
    this.rootLayout = rootLayout;
    this.chatUnreadText = chatUnreadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PanelUnreadBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    missingId: {
      id = R.id.chatUnreadText;
      TextView chatUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (chatUnreadText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The cast runs after the lookup, so a root of the wrong
      // type that does contain the child throws ClassCastException.
      return new PanelUnreadBinding((LinearLayout) rootView, chatUnreadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PanelUnreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root and parent only supplies
    // layout parameters; attaching, if requested, is done separately by addView.
    View root = inflater.inflate(R.layout.wm_chat_main_panel_part_unread, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; with
    // false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
