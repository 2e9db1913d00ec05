/*
 * Binds the caption settings panel: a message view, a header, radio-style checkboxes and titles
 * for the source and target languages, and a switch for showing two languages. The layout merges
 * into the caller's parent, so inflate attaches it there and binds the parent as root. bind looks
 * up all seven children in order and throws a NullPointerException naming the first missing id.
 * Otherwise it fills the final fields once.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.caption.R;
import com.tencent.wemeet.module.caption.view.CaptionCheckboxView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;
import com.tencent.wemeet.uikit.widget.message.WMMessage;

public final class CaptionSettingBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so whatever view is passed to bind, including the parent
   * from inflate, becomes the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WMMessage message;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final CaptionCheckboxView sourceLangRadio;

  @NonNull
  public final TextView sourceLangTitle;

  @NonNull
  public final TextView targetLangTitle;

  @NonNull
  public final CaptionCheckboxView targetTransLangRadio;

  @NonNull
  public final WmSwitchView twoLangShowSwitch;

  private CaptionSettingBinding(@NonNull View rootView, @NonNull WMMessage message,
      @NonNull HeaderView headerView, @NonNull CaptionCheckboxView sourceLangRadio,
      @NonNull TextView sourceLangTitle, @NonNull TextView targetLangTitle,
      @NonNull CaptionCheckboxView targetTransLangRadio, @NonNull WmSwitchView twoLangShowSwitch) {
    this.rootView = rootView;
    this.message = message;
    this.headerView = headerView;
    this.sourceLangRadio = sourceLangRadio;
    this.sourceLangTitle = sourceLangTitle;
    this.targetLangTitle = targetLangTitle;
    this.targetTransLangRadio = targetTransLangRadio;
    this.twoLangShowSwitch = twoLangShowSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent doubles as root and inflation target, so null is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_caption_setting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CaptionSettingBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookup order is captionTip, headerView, sourceLangRadioButton, sourceLangTitle,
    // targetLangTitle, targetTransLangRadioButton, twoLangShowRadioButton; with headerView and the
    // switch both absent, the message names headerView.
    missingId: {
      id = R.id.captionTip;
      // Field names do not always match ids: captionTip fills the field message and
      // twoLangShowRadioButton fills a WmSwitchView, and only the ids decide what is found.
      WMMessage message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.sourceLangRadioButton;
      CaptionCheckboxView sourceLangRadio = ViewBindings.findChildViewById(rootView, id);
      if (sourceLangRadio == null) {
        break missingId;
      }

      id = R.id.sourceLangTitle;
      TextView sourceLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (sourceLangTitle == null) {
        break missingId;
      }

      id = R.id.targetLangTitle;
      TextView targetLangTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetLangTitle == null) {
        break missingId;
      }

      id = R.id.targetTransLangRadioButton;
      CaptionCheckboxView targetTransLangRadio = ViewBindings.findChildViewById(rootView, id);
      if (targetTransLangRadio == null) {
        break missingId;
      }

      id = R.id.twoLangShowRadioButton;
      // If the view under this id is not a WmSwitchView, the generic lookup's assignment throws
      // ClassCastException rather than the missing-view exception.
      WmSwitchView twoLangShowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twoLangShowSwitch == null) {
        break missingId;
      }

      return new CaptionSettingBinding(rootView, message, headerView, sourceLangRadio,
          sourceLangTitle, targetLangTitle, targetTransLangRadio, twoLangShowSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
