/*
 * Exposes the thirteen child views of the in-meeting translator settings panel: a back button, a
 * confirm button, a default-channel checkbox row, a sink-channel row, a title and a radio group
 * with two language buttons and a caption. inflate adds the layout into a caller-supplied parent
 * and binds that parent, so the parent becomes the binding's root. bind finds each child by ID in
 * declaration order and stops at the first one missing, throwing a NullPointerException that names
 * its resource. The root is kept as a plain View, so unlike the ConstraintLayout bindings no cast
 * of the root can fail.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;
import com.tencent.wemeet.uikit.widget.button.WMPushButton;

public final class InMeetingTranslatorSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final WMPushButton confirmButton;

  @NonNull
  public final CheckBox defaultChannelSwitch;

  @NonNull
  public final LinearLayout defaultChannelSwitchItem;

  @NonNull
  public final TextView defaultChannelSwitchTitle;

  @NonNull
  public final TextView selectSinkChannel;

  @NonNull
  public final LinearLayout selectSinkChannelItem;

  @NonNull
  public final TextView selectSinkChannelTitle;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final RadioGroup speakSwitchGroup;

  @NonNull
  public final RadioButton speakSwitchLang1;

  @NonNull
  public final RadioButton speakSwitchLang2;

  @NonNull
  public final TextView speakSwitchTitle;

  /**
   * All fields are final and set only here; callers obtain instances through bind or inflate.
   */
  private InMeetingTranslatorSettingBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull WMPushButton confirmButton, @NonNull CheckBox defaultChannelSwitch,
      @NonNull LinearLayout defaultChannelSwitchItem, @NonNull TextView defaultChannelSwitchTitle,
      @NonNull TextView selectSinkChannel, @NonNull LinearLayout selectSinkChannelItem,
      @NonNull TextView selectSinkChannelTitle, @NonNull TextView settingTitle,
      @NonNull RadioGroup speakSwitchGroup, @NonNull RadioButton speakSwitchLang1,
      @NonNull RadioButton speakSwitchLang2, @NonNull TextView speakSwitchTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.confirmButton = confirmButton;
    this.defaultChannelSwitch = defaultChannelSwitch;
    this.defaultChannelSwitchItem = defaultChannelSwitchItem;
    this.defaultChannelSwitchTitle = defaultChannelSwitchTitle;
    this.selectSinkChannel = selectSinkChannel;
    this.selectSinkChannelItem = selectSinkChannelItem;
    this.selectSinkChannelTitle = selectSinkChannelTitle;
    this.settingTitle = settingTitle;
    this.speakSwitchGroup = speakSwitchGroup;
    this.speakSwitchLang1 = speakSwitchLang1;
    this.speakSwitchLang2 = speakSwitchLang2;
    this.speakSwitchTitle = speakSwitchTitle;
  }

  /**
   * When the binding came from inflate, this returns the caller's parent rather than a layout root
   * created by the inflater.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingTranslatorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked @NonNull but that is not enforced at runtime, so null is rejected
    // explicitly with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Passing parent as the root attaches the inflated views to it, and the return value is
    // ignored; the children are then found under parent.
    inflater.inflate(R.layout.wm_sim_interpret_translator_setting_view, parent);
    // Binding the parent means its subtree must contain every ID that bind requires, or the call
    // throws.
    return bind(parent);
  }

  @NonNull
  public static InMeetingTranslatorSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID available for the
    // exception message below.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      WMPushButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.defaultChannelSwitch;
      CheckBox defaultChannelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultChannelSwitch == null) {
        break missingId;
      }

      id = R.id.defaultChannelSwitchItem;
      LinearLayout defaultChannelSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (defaultChannelSwitchItem == null) {
        break missingId;
      }

      id = R.id.defaultChannelSwitchTitle;
      TextView defaultChannelSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultChannelSwitchTitle == null) {
        break missingId;
      }

      id = R.id.selectSinkChannel;
      TextView selectSinkChannel = ViewBindings.findChildViewById(rootView, id);
      if (selectSinkChannel == null) {
        break missingId;
      }

      id = R.id.selectSinkChannelItem;
      LinearLayout selectSinkChannelItem = ViewBindings.findChildViewById(rootView, id);
      if (selectSinkChannelItem == null) {
        break missingId;
      }

      id = R.id.selectSinkChannelTitle;
      TextView selectSinkChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSinkChannelTitle == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      // Only the group and the two buttons inside it are required; any other buttons the group
      // might hold are not bound.
      id = R.id.speakSwitchGroup;
      RadioGroup speakSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (speakSwitchGroup == null) {
        break missingId;
      }

      id = R.id.speakSwitchLang1;
      RadioButton speakSwitchLang1 = ViewBindings.findChildViewById(rootView, id);
      if (speakSwitchLang1 == null) {
        break missingId;
      }

      id = R.id.speakSwitchLang2;
      RadioButton speakSwitchLang2 = ViewBindings.findChildViewById(rootView, id);
      if (speakSwitchLang2 == null) {
        break missingId;
      }

      id = R.id.speakSwitchTitle;
      TextView speakSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakSwitchTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new InMeetingTranslatorSettingBinding(rootView, btnBack, confirmButton,
          defaultChannelSwitch, defaultChannelSwitchItem, defaultChannelSwitchTitle,
          selectSinkChannel, selectSinkChannelItem, selectSinkChannelTitle, settingTitle,
          speakSwitchGroup, speakSwitchLang1, speakSwitchLang2, speakSwitchTitle);
    }
    // Reports only the first missing child even if several are absent, because the block stops at
    // the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
