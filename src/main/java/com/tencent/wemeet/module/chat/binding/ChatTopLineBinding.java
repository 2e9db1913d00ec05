/*
 * Holds one view as the binding root and looks up no children; bind only rejects a null view
 * before wrapping it.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChatTopLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChatTopLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTopLineBinding bind(@NonNull View rootView) {
    // Null fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatTopLineBinding(rootView);
  }
}
