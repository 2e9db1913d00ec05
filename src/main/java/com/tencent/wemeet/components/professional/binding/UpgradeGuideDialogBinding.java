/*
 * Binds the views of an upgrade-guide dialog layout to twelve typed fields. inflate attaches the
 * layout to a caller's parent and then binds that parent, so getRoot returns the parent passed in.
 * bind resolves each child by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. Only when all twelve resolve does it build the holder, whose final
 * fields are not reassigned afterwards.
 */
package com.tencent.wemeet.components.professional.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.professional.R;

public final class UpgradeGuideDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBlingLeft;

  @NonNull
  public final ImageView ivBlingRight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBlingLeft;

  @NonNull
  public final TextView tvBlingRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewBlingLeft;

  @NonNull
  public final LinearLayout viewBlingRight;

  @NonNull
  public final LinearLayout viewBlings;

  /**
   * Private so that bind is the only caller, and bind calls it only once all twelve lookups
   * returned views, keeping every field non-null.
   */
  private UpgradeGuideDialogBinding(@NonNull View rootView, @NonNull TextView btnUpgrade,
      @NonNull ImageView ivBg, @NonNull ImageView ivBlingLeft, @NonNull ImageView ivBlingRight,
      @NonNull ImageView ivClose, @NonNull TextView tvBlingLeft, @NonNull TextView tvBlingRight,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull LinearLayout viewBlingLeft,
      @NonNull LinearLayout viewBlingRight, @NonNull LinearLayout viewBlings) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.ivBg = ivBg;
    this.ivBlingLeft = ivBlingLeft;
    this.ivBlingRight = ivBlingRight;
    this.ivClose = ivClose;
    this.tvBlingLeft = tvBlingLeft;
    this.tvBlingRight = tvBlingRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBlingLeft = viewBlingLeft;
    this.viewBlingRight = viewBlingRight;
    this.viewBlings = viewBlings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard behind the @NonNull annotation: a null parent throws with the message parent
    // before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches the views to a non-null parent; its return value is
    // dropped because binding works on parent.
    inflater.inflate(R.layout.wm_view_upgrade_guide_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static UpgradeGuideDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups stop at the first miss, so a layout lacking both tvTitle and viewBlings reports
      // only tvTitle, the earlier one.
      id = R.id.btnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBlingLeft;
      ImageView ivBlingLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBlingLeft == null) {
        break missingId;
      }

      id = R.id.ivBlingRight;
      ImageView ivBlingRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBlingRight == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBlingLeft;
      TextView tvBlingLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBlingLeft == null) {
        break missingId;
      }

      id = R.id.tvBlingRight;
      TextView tvBlingRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBlingRight == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBlingLeft;
      // The generic lookup casts to LinearLayout on assignment; a view with this id of another
      // class throws ClassCastException here instead of breaking out.
      LinearLayout viewBlingLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewBlingLeft == null) {
        break missingId;
      }

      id = R.id.viewBlingRight;
      LinearLayout viewBlingRight = ViewBindings.findChildViewById(rootView, id);
      if (viewBlingRight == null) {
        break missingId;
      }

      id = R.id.viewBlings;
      // Last of the twelve lookups; passing it means every child was found and the holder can be
      // built.
      LinearLayout viewBlings = ViewBindings.findChildViewById(rootView, id);
      if (viewBlings == null) {
        break missingId;
      }

      return new UpgradeGuideDialogBinding(rootView, btnUpgrade, ivBg, ivBlingLeft, ivBlingRight,
          ivClose, tvBlingLeft, tvBlingRight, tvContent, tvTitle, viewBlingLeft, viewBlingRight,
          viewBlings);
    }
    // Reached only by break. getResourceName renders the failed id in package:type/entry form, so
    // a missing ivClose yields a message ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
