/*
 * Gives typed access to a screen whose root is a VbgPicSettingView. It holds a back icon, a video
 * preview, a list view for background choices, a switch check box with its label, and several
 * containers. Only bind is offered: it casts the root, looks up nine children by id in a fixed
 * order, and builds the binding once all are found. The first absent child stops the lookups and
 * is named in a NullPointerException.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.activity.VbgPicSettingView;
import com.tencent.xcast.GLSingleVideoView;

public final class VbgPicSettingBinding implements ViewBinding {
  /**
   * Same object as vbgPicSettingView; both hold the view passed to bind.
   */
  @NonNull
  private final VbgPicSettingView rootView;

  @NonNull
  public final VbgPicSettingView vbgPicSettingView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final GLSingleVideoView vbgSettingVideoView;

  @NonNull
  public final LinearLayout settingTipLayout;

  @NonNull
  public final LinearLayout selectLayout;

  /**
   * The RecyclerView is exposed as found; no adapter or layout manager is set here, so callers
   * supply them.
   */
  @NonNull
  public final RecyclerView virtualBackgroundList;

  @NonNull
  public final CheckBox userSelectPannelSwitch;

  @NonNull
  public final TextView userSelectPannelSwitchText;

  @NonNull
  public final RelativeLayout vbgSettingControlSwitchLayout;

  @NonNull
  public final RelativeLayout virtualBackgroundVideoMainShadow;

  private VbgPicSettingBinding(@NonNull VbgPicSettingView rootView,
      @NonNull VbgPicSettingView vbgPicSettingView, @NonNull ImageView backIcon,
      @NonNull GLSingleVideoView vbgSettingVideoView, @NonNull LinearLayout settingTipLayout,
      @NonNull LinearLayout selectLayout, @NonNull RecyclerView virtualBackgroundList,
      @NonNull CheckBox userSelectPannelSwitch, @NonNull TextView userSelectPannelSwitchText,
      @NonNull RelativeLayout vbgSettingControlSwitchLayout,
      @NonNull RelativeLayout virtualBackgroundVideoMainShadow) {
    this.rootView = rootView;
    this.vbgPicSettingView = vbgPicSettingView;
    this.backIcon = backIcon;
    this.vbgSettingVideoView = vbgSettingVideoView;
    this.settingTipLayout = settingTipLayout;
    this.selectLayout = selectLayout;
    this.virtualBackgroundList = virtualBackgroundList;
    this.userSelectPannelSwitch = userSelectPannelSwitch;
    this.userSelectPannelSwitchText = userSelectPannelSwitchText;
    this.vbgSettingControlSwitchLayout = vbgSettingControlSwitchLayout;
    this.virtualBackgroundVideoMainShadow = virtualBackgroundVideoMainShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Returns the root typed as VbgPicSettingView; getRoot delegates here, so both give the same
   * object.
   */
  @NonNull
  public VbgPicSettingView getRootView() {
    return rootView;
  }

  @NonNull
  public static VbgPicSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break jumps straight to the error code after it, with id still holding the
    // lookup that failed.
    missingId: {
      // Cast before the lookups, so a root of another type throws ClassCastException at once,
      // before any id is checked.
      VbgPicSettingView vbgPicSettingView = (VbgPicSettingView) rootView;
      id = R.id.backIv;
      // Like every lookup here, this searches only the root's descendants, so the root's own id
      // never counts as a match.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.glUserVbgSettingVideoView;
      GLSingleVideoView vbgSettingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vbgSettingVideoView == null) {
        break missingId;
      }

      id = R.id.llSettingTip;
      LinearLayout settingTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTipLayout == null) {
        break missingId;
      }

      id = R.id.llselect;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.rvVirtualBackgroundList;
      // Because the variable is declared as RecyclerView, a view of another class under this id
      // fails with ClassCastException on assignment from the generic return.
      RecyclerView virtualBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (virtualBackgroundList == null) {
        break missingId;
      }

      id = R.id.userSelectPannelSwitch;
      CheckBox userSelectPannelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userSelectPannelSwitch == null) {
        break missingId;
      }

      id = R.id.userSelectPannelSwitchTxt;
      TextView userSelectPannelSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (userSelectPannelSwitchText == null) {
        break missingId;
      }

      id = R.id.userVbgSettingControlSwitch;
      RelativeLayout vbgSettingControlSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vbgSettingControlSwitchLayout == null) {
        break missingId;
      }

      id = R.id.userVirtualBackgroundVideoMainShadow;
      RelativeLayout virtualBackgroundVideoMainShadow = ViewBindings.findChildViewById(rootView, id);
      if (virtualBackgroundVideoMainShadow == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root is passed both as the private root and as the public
      // vbgPicSettingView.
      return new VbgPicSettingBinding(vbgPicSettingView, vbgPicSettingView, backIcon,
          vbgSettingVideoView, settingTipLayout, selectLayout, virtualBackgroundList,
          userSelectPannelSwitch, userSelectPannelSwitchText, vbgSettingControlSwitchLayout,
          virtualBackgroundVideoMainShadow);
    }
    // getResourceName gives the id's full name for the message, and the throw keeps callers from
    // ever receiving a binding with an empty field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
