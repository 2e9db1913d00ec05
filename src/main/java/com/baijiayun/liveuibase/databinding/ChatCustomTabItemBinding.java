/*
 * Binds a small chat tab item, a label and a red-tip text on a FrameLayout root, to typed
 * references. inflate inflates the item and passes it to bind, which requires both text views by
 * ID. If either is missing, bind throws a NullPointerException that names it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class ChatCustomTabItemBinding implements ViewBinding {
  /**
   * Root of the tab item, returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView itemChatTv;

  @NonNull
  public final TextView itemRedTipTv;

  /**
   * Stores both text views without validation; bind supplies them after checking that each exists.
   */
  public ChatCustomTabItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView itemChatTv,
      @NonNull TextView itemRedTipTv) {
    this.rootLayout = rootLayout;
    this.itemChatTv = itemChatTv;
    this.itemRedTipTv = itemRedTipTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatCustomTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCustomTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attachToParent true with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.chat_custom_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCustomTabItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from here jumps past the constructor to the throw, with id still holding the unfound
    // view's ID.
    missingId: {
      id = R.id.item_chat_tv;
      TextView itemChatTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChatTv == null) {
        break missingId;
      }

      id = R.id.item_red_tip_tv;
      TextView itemRedTipTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRedTipTv == null) {
        break missingId;
      }

      // The root is cast here, so a non-FrameLayout root only fails after both lookups succeed.
      return new ChatCustomTabItemBinding((FrameLayout) rootView, itemChatTv, itemRedTipTv);
    }
    // Resolves the integer ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
