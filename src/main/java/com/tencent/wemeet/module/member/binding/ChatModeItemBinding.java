/*
 * Binds a chat-mode list row. bind takes an already inflated row whose root is a LinearLayout,
 * looks up five required children by id, and wraps them with the root in an immutable holder. The
 * lookups run in a fixed order and stop at the first missing view. That view is reported by
 * resource name in a NullPointerException.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;

public final class ChatModeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This is the root view itself, exposed under a public name; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from the view with id sw.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView chatMode;

  @NonNull
  public final TextView desc;

  private ChatModeItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull LinearLayout rootLayout, @NonNull CheckBox checkBox, @NonNull TextView title,
      @NonNull TextView chatMode, @NonNull TextView desc) {
    this.rootView = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.title = title;
    this.chatMode = chatMode;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatModeItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, but only after the
      // container lookup has succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sw;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvChatMode;
      TextView chatMode = ViewBindings.findChildViewById(rootView, id);
      if (chatMode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new ChatModeItemBinding((LinearLayout) rootView, container, rootLayout, checkBox,
          title, chatMode, desc);
    }
    // Example: if title is found but tvChatMode is absent, id still equals R.id.tvChatMode here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
