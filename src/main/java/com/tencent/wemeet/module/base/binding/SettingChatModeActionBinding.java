/*
 * Binds one chat-mode permission action item: a LinearLayout root with a name text and a divider
 * line view. inflate creates the item detached, optionally adds it to parent, and binds the new
 * root. bind finds the line and the name in order, throws for the first one missing, and sets
 * container to the root itself.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * 群聊权限 item 布局类
 */
public final class SettingChatModeActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View settingChatModeItemLine;

  @NonNull
  public final TextView settingChatModeItemName;

  /**
   * Same object as rootView, not a separate child; bind assigns it from the cast root.
   */
  @NonNull
  public final LinearLayout container;

  private SettingChatModeActionBinding(@NonNull LinearLayout rootView,
      @NonNull View settingChatModeItemLine, @NonNull TextView settingChatModeItemName,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.settingChatModeItemLine = settingChatModeItemLine;
    this.settingChatModeItemName = settingChatModeItemName;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static SettingChatModeActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.settingChatModeItemLine;
      View settingChatModeItemLine = ViewBindings.findChildViewById(rootView, id);
      if (settingChatModeItemLine == null) {
        break missingId;
      }

      id = R.id.settingChatModeItemName;
      TextView settingChatModeItemName = ViewBindings.findChildViewById(rootView, id);
      if (settingChatModeItemName == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported by its id before a wrong root type
      // could raise a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new SettingChatModeActionBinding((LinearLayout) rootView, settingChatModeItemLine,
          settingChatModeItemName, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingChatModeActionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_item_inmeeting_setting_chat_mode_action, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
