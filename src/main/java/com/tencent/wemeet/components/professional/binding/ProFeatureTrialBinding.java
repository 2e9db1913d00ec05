/*
 * Binds the views of a professional-feature trial layout to ten typed fields. inflate attaches the
 * layout's views to a caller's parent and binds that parent, so getRoot returns the parent itself.
 * bind resolves each child by id in a fixed order and breaks out at the first missing one to throw
 * a NullPointerException with that id's resource name. The immutable holder is constructed only
 * when all ten resolve.
 */
package com.tencent.wemeet.components.professional.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.professional.R;

public final class ProFeatureTrialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView endTrialBtn;

  @NonNull
  public final ConstraintLayout endTrialCl;

  @NonNull
  public final TextView inTrialBtn;

  @NonNull
  public final ConstraintLayout inTrialCl;

  @NonNull
  public final TextView trialContentTv;

  @NonNull
  public final TextView trialTipContentTv;

  @NonNull
  public final TextView trialUpgradeTv;

  @NonNull
  public final View upgradeClickView;

  /**
   * Private and called only from bind after every lookup succeeded, so none of the ten public
   * fields can be null.
   */
  private ProFeatureTrialBinding(@NonNull View rootView, @NonNull ImageView arrowIv,
      @NonNull ImageView closeIv, @NonNull TextView endTrialBtn,
      @NonNull ConstraintLayout endTrialCl, @NonNull TextView inTrialBtn,
      @NonNull ConstraintLayout inTrialCl, @NonNull TextView trialContentTv,
      @NonNull TextView trialTipContentTv, @NonNull TextView trialUpgradeTv,
      @NonNull View upgradeClickView) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.closeIv = closeIv;
    this.endTrialBtn = endTrialBtn;
    this.endTrialCl = endTrialCl;
    this.inTrialBtn = inTrialBtn;
    this.inTrialCl = inTrialCl;
    this.trialContentTv = trialContentTv;
    this.trialTipContentTv = trialTipContentTv;
    this.trialUpgradeTv = trialUpgradeTv;
    this.upgradeClickView = upgradeClickView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProFeatureTrialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not check at runtime, so this guard makes a null parent fail with a clear
    // message instead of inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent, and the returned
    // view is ignored because parent is what gets bound.
    inflater.inflate(R.layout.wm_view_pro_feature_trial, parent);
    return bind(parent);
  }

  @NonNull
  public static ProFeatureTrialBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // Order matters only for errors: the first failed lookup decides the reported id, so if both
      // arrowIv and closeIv are absent the message names arrowIv.
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.endTrialBtn;
      TextView endTrialBtn = ViewBindings.findChildViewById(rootView, id);
      if (endTrialBtn == null) {
        break missingId;
      }

      id = R.id.endTrialCl;
      // findChildViewById is generic and casts to the declared type; if a child with this id
      // exists but is not a ConstraintLayout, the assignment throws ClassCastException instead of
      // breaking out.
      ConstraintLayout endTrialCl = ViewBindings.findChildViewById(rootView, id);
      if (endTrialCl == null) {
        break missingId;
      }

      id = R.id.inTrialBtn;
      TextView inTrialBtn = ViewBindings.findChildViewById(rootView, id);
      if (inTrialBtn == null) {
        break missingId;
      }

      id = R.id.inTrialCl;
      ConstraintLayout inTrialCl = ViewBindings.findChildViewById(rootView, id);
      if (inTrialCl == null) {
        break missingId;
      }

      id = R.id.trialContentTv;
      TextView trialContentTv = ViewBindings.findChildViewById(rootView, id);
      if (trialContentTv == null) {
        break missingId;
      }

      id = R.id.trialTipContentTv;
      TextView trialTipContentTv = ViewBindings.findChildViewById(rootView, id);
      if (trialTipContentTv == null) {
        break missingId;
      }

      id = R.id.trialUpgradeTv;
      TextView trialUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (trialUpgradeTv == null) {
        break missingId;
      }

      id = R.id.upgradeClickView;
      // Declared as a plain View, so any view class carrying this id is accepted here.
      View upgradeClickView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeClickView == null) {
        break missingId;
      }

      return new ProFeatureTrialBinding(rootView, arrowIv, closeIv, endTrialBtn, endTrialCl,
          inTrialBtn, inTrialCl, trialContentTv, trialTipContentTv, trialUpgradeTv,
          upgradeClickView);
    }
    // Runs only after a break; id still holds the failed lookup, turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
