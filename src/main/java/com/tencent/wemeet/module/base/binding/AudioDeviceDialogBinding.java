/*
 * Wraps the audio-device dialog's view tree in one object whose public fields give typed access to
 * each required child view, so callers avoid repeated id lookups. bind is the only way to build an
 * instance. It looks up 23 child ids in a fixed order and stops at the first one that is absent,
 * then throws an exception naming that id. Four of the children are included sub-layouts, and each
 * is handed to its own binding class. The root view itself is cast to RelativeLayout and stored in
 * two fields.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class AudioDeviceDialogBinding implements ViewBinding {
  /**
   * Holds the same object as rlDialogCustom, because bind passes the cast root into both
   * constructor slots. getRoot and getRootLayout therefore both return it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout bluetoothLayout;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * This field and the next three hold binding objects, not views: each wraps an included
   * sub-layout. Reach the inner views through the nested binding's own fields.
   */
  @NonNull
  public final CheckBoxItemBinding checkBoxContent;

  @NonNull
  public final CameraMicSettingBinding inMeetingInputParams;

  @NonNull
  public final FeatureDescriptionBinding packageUpdateContent;

  @NonNull
  public final PlainTextBinding plainTextContent;

  @NonNull
  public final RelativeLayout earPhoneLayout;

  @NonNull
  public final RelativeLayout headSetLayout;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView earPhoneIcon;

  @NonNull
  public final ImageView headsetIcon;

  @NonNull
  public final ImageView speakerIcon;

  @NonNull
  public final LinearLayout llDialogBottom;

  @NonNull
  public final LinearLayout dialogBodyLayout;

  /**
   * Is the root view, not a child found by id. Changing its layout parameters or visibility
   * affects the whole dialog.
   */
  @NonNull
  public final RelativeLayout rlDialogCustom;

  @NonNull
  public final RelativeLayout speakerLayout;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView earPhoneText;

  @NonNull
  public final TextView headsetText;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final View vBottomTagDivLine;

  @NonNull
  public final View topTagDivLine;

  /**
   * Private, so instances come only from bind. Many parameters share a type: five RelativeLayouts,
   * four ImageViews and five TextViews. Swapping two arguments of the same type would still
   * compile but would silently wire the wrong views, so keep the order in step with bind's call.
   */
  private AudioDeviceDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout bluetoothLayout, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull CheckBoxItemBinding checkBoxContent,
      @NonNull CameraMicSettingBinding inMeetingInputParams,
      @NonNull FeatureDescriptionBinding packageUpdateContent,
      @NonNull PlainTextBinding plainTextContent, @NonNull RelativeLayout earPhoneLayout,
      @NonNull RelativeLayout headSetLayout, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView earPhoneIcon, @NonNull ImageView headsetIcon, @NonNull ImageView speakerIcon,
      @NonNull LinearLayout llDialogBottom, @NonNull LinearLayout dialogBodyLayout,
      @NonNull RelativeLayout rlDialogCustom, @NonNull RelativeLayout speakerLayout,
      @NonNull TextView tvDialogTitle, @NonNull TextView bluetoothText,
      @NonNull TextView earPhoneText, @NonNull TextView headsetText, @NonNull TextView speakerText,
      @NonNull View vBottomTagDivLine, @NonNull View topTagDivLine) {
    this.rootLayout = rootLayout;
    this.bluetoothLayout = bluetoothLayout;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.checkBoxContent = checkBoxContent;
    this.inMeetingInputParams = inMeetingInputParams;
    this.packageUpdateContent = packageUpdateContent;
    this.plainTextContent = plainTextContent;
    this.earPhoneLayout = earPhoneLayout;
    this.headSetLayout = headSetLayout;
    this.bluetoothIcon = bluetoothIcon;
    this.earPhoneIcon = earPhoneIcon;
    this.headsetIcon = headsetIcon;
    this.speakerIcon = speakerIcon;
    this.llDialogBottom = llDialogBottom;
    this.dialogBodyLayout = dialogBodyLayout;
    this.rlDialogCustom = rlDialogCustom;
    this.speakerLayout = speakerLayout;
    this.tvDialogTitle = tvDialogTitle;
    this.bluetoothText = bluetoothText;
    this.earPhoneText = earPhoneText;
    this.headsetText = headsetText;
    this.speakerText = speakerText;
    this.vBottomTagDivLine = vBottomTagDivLine;
    this.topTagDivLine = topTagDivLine;
  }

  /**
   * Delegates to getRootLayout so the ViewBinding contract and the RelativeLayout-typed accessor
   * always return the identical view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Expects rootView to be the inflated dialog root and to be a RelativeLayout. The result holds
   * direct references to the found views, so it stays valid only while those views stay in this
   * tree.
   */
  @NonNull
  public static AudioDeviceDialogBinding bind(@NonNull View rootView) {
    // Is updated before every lookup, so when a lookup breaks out of the labeled block it still
    // holds the id that failed. The error message below uses it.
    int id;
    // The labeled block lets every missing-view check jump straight to the single error path after
    // it, with no flags or nested ifs. The only normal exit is the return at its end.
    missingId: {
      id = R.id.bluetooth;
      RelativeLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // Is found as a plain View and wrapped on the next line. The nested bind runs right away,
      // before any later id in this method is looked up.
      id = R.id.dialogContentCheckBox;
      View checkBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContent == null) {
        break missingId;
      }
      CheckBoxItemBinding binding_checkBoxContent = CheckBoxItemBinding.bind(checkBoxContent);

      id = R.id.dialogContentInMeetingInputParamsInclude;
      View inMeetingInputParams = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingInputParams == null) {
        break missingId;
      }
      CameraMicSettingBinding binding_inMeetingInputParams = CameraMicSettingBinding.bind(inMeetingInputParams);

      id = R.id.dialogContentPackageUpdateInclude;
      View packageUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (packageUpdateContent == null) {
        break missingId;
      }
      FeatureDescriptionBinding binding_packageUpdateContent = FeatureDescriptionBinding.bind(packageUpdateContent);

      id = R.id.dialogContentPlainTextInclude;
      View plainTextContent = ViewBindings.findChildViewById(rootView, id);
      if (plainTextContent == null) {
        break missingId;
      }
      PlainTextBinding binding_plainTextContent = PlainTextBinding.bind(plainTextContent);

      id = R.id.earPhone;
      RelativeLayout earPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (earPhoneLayout == null) {
        break missingId;
      }

      id = R.id.headSet;
      RelativeLayout headSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (headSetLayout == null) {
        break missingId;
      }

      id = R.id.imgBluetooth;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.imgEarPhone;
      ImageView earPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (earPhoneIcon == null) {
        break missingId;
      }

      id = R.id.imgHeadset;
      ImageView headsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (headsetIcon == null) {
        break missingId;
      }

      id = R.id.imgSpeaker;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.llDialogBottom;
      LinearLayout llDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBottom == null) {
        break missingId;
      }

      id = R.id.rlDialogBody;
      LinearLayout dialogBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogBodyLayout == null) {
        break missingId;
      }

      // Is not searched for by id: the root itself is cast. The cast runs after the first 15
      // lookups. So a missing earlier view is reported by name first, and a root of the wrong type
      // then raises ClassCastException before the remaining 8 ids are checked.
      RelativeLayout rlDialogCustom = (RelativeLayout) rootView;

      id = R.id.speaker;
      RelativeLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtBlueTooth;
      TextView bluetoothText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.txtEarPhone;
      TextView earPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (earPhoneText == null) {
        break missingId;
      }

      id = R.id.txtHeadset;
      TextView headsetText = ViewBindings.findChildViewById(rootView, id);
      if (headsetText == null) {
        break missingId;
      }

      id = R.id.txtSpeaker;
      TextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.vBottomTagDivLine;
      View vBottomTagDivLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTagDivLine == null) {
        break missingId;
      }

      id = R.id.vTopTagDivLine;
      View topTagDivLine = ViewBindings.findChildViewById(rootView, id);
      if (topTagDivLine == null) {
        break missingId;
      }

      // rlDialogCustom appears twice, filling both the private root slot and the public
      // rlDialogCustom field.
      return new AudioDeviceDialogBinding(rlDialogCustom, bluetoothLayout, btnNegative,
          btnPositive, binding_checkBoxContent, binding_inMeetingInputParams, binding_packageUpdateContent,
          binding_plainTextContent, earPhoneLayout, headSetLayout, bluetoothIcon, earPhoneIcon,
          headsetIcon, speakerIcon, llDialogBottom, dialogBodyLayout, rlDialogCustom, speakerLayout,
          tvDialogTitle, bluetoothText, earPhoneText, headsetText, speakerText, vBottomTagDivLine,
          topTagDivLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name. For example, if txtSpeaker is the first id not found, the message
    // ends with that name in the form id/txtSpeaker. An id unknown to these resources would make
    // this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast rather than returning a half-filled binding. Every public field is therefore
    // non-null in any instance that exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
