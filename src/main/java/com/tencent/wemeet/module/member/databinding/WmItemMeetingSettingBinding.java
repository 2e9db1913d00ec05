/*
 * Binds a settings list row with a title, a switch, an arrow, a description and an inner item
 * layout. inflate builds the row without attaching it, adds it to parent only when asked, and then
 * passes the new view to bind. bind requires all five children and throws a NullPointerException
 * naming the first one absent.
 */
package com.tencent.wemeet.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;

public final class WmItemMeetingSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by ID among the root's descendants, so it is never the root view itself.
   */
  @NonNull
  public final View settingItemLayout;

  @NonNull
  public final TextView settingTitle;

  /**
   * Typed as the platform Switch, so a different class at this ID would fail the cast in bind.
   */
  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final ImageView settingArrow;

  @NonNull
  public final TextView settingDesc;

  private WmItemMeetingSettingBinding(@NonNull View rootView, @NonNull View settingItemLayout, @NonNull TextView settingTitle, @NonNull Switch settingSwitch, @NonNull ImageView settingArrow, @NonNull TextView settingDesc) {
    this.rootView = rootView;
    this.settingItemLayout = settingItemLayout;
    this.settingTitle = settingTitle;
    this.settingSwitch = settingSwitch;
    this.settingArrow = settingArrow;
    this.settingDesc = settingDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WmItemMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, but attachToParent must then be false or addView throws.
    View root = inflater.inflate(R.layout.wm_item_meeting_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WmItemMeetingSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so after a break the message names the missing one; a row
    // lacking only settingDesc fails after four successful lookups.
    missingId: {
      id = R.id.settingItemLayout;
      View settingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingItemLayout == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settingSwitch;
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.settingArrow;
      ImageView settingArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingArrow == null) {
        break missingId;
      }

      id = R.id.settingDesc;
      TextView settingDesc = ViewBindings.findChildViewById(rootView, id);
      if (settingDesc == null) {
        break missingId;
      }

      return new WmItemMeetingSettingBinding(rootView, settingItemLayout, settingTitle, settingSwitch, settingArrow, settingDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
