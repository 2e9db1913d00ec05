/*
 * Binds an upgrade-guide layout to three typed fields: inflate attaches the layout to a caller's
 * parent and binds that parent, so getRoot returns it, and bind builds the holder only when every
 * child id resolves, otherwise throwing with the first missing id's resource name.
 */
package com.tencent.wemeet.components.professional.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.professional.R;

public final class UpgradeGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvPayTip;

  private UpgradeGuideBinding(@NonNull View rootView, @NonNull TextView btnUpgrade,
      @NonNull ImageView ivPayIcon, @NonNull TextView tvPayTip) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.ivPayIcon = ivPayIcon;
    this.tvPayTip = tvPayTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_upgrade_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static UpgradeGuideBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ivPayIcon;
      // A child found under this id but not an ImageView makes this assignment throw
      // ClassCastException rather than reach the missing-id error.
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.tvPayTip;
      TextView tvPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTip == null) {
        break missingId;
      }

      return new UpgradeGuideBinding(rootView, btnUpgrade, ivPayIcon, tvPayTip);
    }
    // id holds the first failed lookup; if only tvPayTip is absent, btnUpgrade and ivPayIcon have
    // resolved and the message names tvPayTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
