/*
 * Binds the speaker enhancement setting screen under a SpeakerEnhanceSettingView root. bind finds
 * nine children by id in a fixed order. The bottom divider's view is wrapped in its own
 * DividerBinding instead of being stored as a raw view. Any missing child stops the lookups and
 * throws with that child's resource name. The root is cast only when the binding is built, so a
 * missing child is reported before a wrong root type.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.SpeakerEnhanceSettingView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;
import com.tencent.wemeet.sdk.util.databinding.DividerBinding;

public final class SpeakerEnhanceSettingBinding implements ViewBinding {
  @NonNull
  private final SpeakerEnhanceSettingView rootView;

  /**
   * Holds the DividerBinding built from the divider view, not the view itself.
   */
  @NonNull
  public final DividerBinding bottomDivider;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ConstraintLayout infoItem;

  @NonNull
  public final WmSwitchView settingSwitch;

  @NonNull
  public final TextView infoAction;

  @NonNull
  public final TextView infoState;

  @NonNull
  public final TextView infoTips;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView settingSwitchText;

  private SpeakerEnhanceSettingBinding(@NonNull SpeakerEnhanceSettingView rootView,
      @NonNull DividerBinding bottomDivider, @NonNull HeaderView headerView,
      @NonNull ConstraintLayout infoItem, @NonNull WmSwitchView settingSwitch,
      @NonNull TextView infoAction, @NonNull TextView infoState, @NonNull TextView infoTips,
      @NonNull TextView infoTitle, @NonNull TextView settingSwitchText) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.headerView = headerView;
    this.infoItem = infoItem;
    this.settingSwitch = settingSwitch;
    this.infoAction = infoAction;
    this.infoState = infoState;
    this.infoTips = infoTips;
    this.infoTitle = infoTitle;
    this.settingSwitchText = settingSwitchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootSettingView();
  }

  @NonNull
  public SpeakerEnhanceSettingView getRootSettingView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a SpeakerEnhanceSettingView, though the cast happens only in
   * the return statement at the end.
   */
  @NonNull
  public static SpeakerEnhanceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // Runs only after the null check, so DividerBinding.bind never receives null from here.
      // Anything it throws leaves this method directly rather than through the missing-id message.
      DividerBinding bottomDivider_ = DividerBinding.bind(bottomDivider);

      // id is reassigned before this lookup, so a failure here reports R.id.headerView, not the
      // divider's id.
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.itemInfo;
      ConstraintLayout infoItem = ViewBindings.findChildViewById(rootView, id);
      if (infoItem == null) {
        break missingId;
      }

      id = R.id.itemSettingSwitch;
      WmSwitchView settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.tvInfoAction;
      TextView infoAction = ViewBindings.findChildViewById(rootView, id);
      if (infoAction == null) {
        break missingId;
      }

      id = R.id.tvInfoState;
      TextView infoState = ViewBindings.findChildViewById(rootView, id);
      if (infoState == null) {
        break missingId;
      }

      id = R.id.tvInfoTips;
      TextView infoTips = ViewBindings.findChildViewById(rootView, id);
      if (infoTips == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.tvSettingSwitch;
      TextView settingSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast to SpeakerEnhanceSettingView can
      // still throw ClassCastException.
      return new SpeakerEnhanceSettingBinding((SpeakerEnhanceSettingView) rootView,
          bottomDivider_, headerView, infoItem, settingSwitch, infoAction, infoState, infoTips,
          infoTitle, settingSwitchText);
    }
    // id names the first lookup that returned null; for example, it is R.id.itemInfo when the
    // divider and header were found but itemInfo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
