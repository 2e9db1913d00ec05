/*
 * Binds a chat top bar with back, close and settings ImageViews, a notice FrameLayout, a red-dot
 * ImageView and a title TextView. inflate attaches the layout to a supplied parent and binds from
 * that parent as root. bind looks up each of the six ids below the root in a fixed order and
 * throws on the first one missing, so a binding that is built always holds all six views.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class TopBarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chatBack;

  @NonNull
  public final ImageView chatClose;

  /**
   * chatNotice and chatNoticeRedDot are each found separately from the root, so bind does not
   * depend on where the dot sits in the view tree.
   */
  @NonNull
  public final FrameLayout chatNotice;

  @NonNull
  public final ImageView chatNoticeRedDot;

  @NonNull
  public final ImageView chatSetting;

  @NonNull
  public final TextView chatTitle;

  private TopBarViewBinding(@NonNull View rootView, @NonNull ImageView chatBack,
      @NonNull ImageView chatClose, @NonNull FrameLayout chatNotice,
      @NonNull ImageView chatNoticeRedDot, @NonNull ImageView chatSetting,
      @NonNull TextView chatTitle) {
    this.rootView = rootView;
    this.chatBack = chatBack;
    this.chatClose = chatClose;
    this.chatNotice = chatNotice;
    this.chatNoticeRedDot = chatNoticeRedDot;
    this.chatSetting = chatSetting;
    this.chatTitle = chatTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent receives the new views and becomes the binding root, so getRoot returns parent.
    inflater.inflate(R.layout.wm_chat_main_top_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TopBarViewBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    // Checks run in the order chatBack, chatClose, chatNotice, chatNoticeRedDot, chatSetting,
    // chatTitle; a layout missing both chatClose and chatTitle reports only chatClose.
    missingId: {
      id = R.id.chatBack;
      ImageView chatBack = ViewBindings.findChildViewById(rootView, id);
      if (chatBack == null) {
        break missingId;
      }

      id = R.id.chatClose;
      ImageView chatClose = ViewBindings.findChildViewById(rootView, id);
      if (chatClose == null) {
        break missingId;
      }

      id = R.id.chatNotice;
      FrameLayout chatNotice = ViewBindings.findChildViewById(rootView, id);
      if (chatNotice == null) {
        break missingId;
      }

      id = R.id.chatNoticeRedDot;
      ImageView chatNoticeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (chatNoticeRedDot == null) {
        break missingId;
      }

      id = R.id.chatSetting;
      ImageView chatSetting = ViewBindings.findChildViewById(rootView, id);
      if (chatSetting == null) {
        break missingId;
      }

      id = R.id.chatTitle;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View that has these six descendants can
      // serve as the root.
      return new TopBarViewBinding(rootView, chatBack, chatClose, chatNotice,
          chatNoticeRedDot, chatSetting, chatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
