/*
 * Binds the tips layout's six required views, including a ConstraintLayout Barrier, after merging
 * the layout into a caller's container. inflate needs a non-null parent and binds from it, so
 * getRoot is that container. bind checks the ids in a fixed order and constructs the binding only
 * when every one is found. The first absent id ends the search and is named in the exception.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_layout_tips, the content of TipsLayout.
 */
public final class LayoutTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A Barrier only positions other views and shows no content of its own, yet bind still requires
   * it to be present under buttonsHelper.
   */
  @NonNull
  public final Barrier buttonsHelper;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  private LayoutTipsBinding(@NonNull View rootView, @NonNull Barrier buttonsHelper, @NonNull CheckBox checkBox, @NonNull ImageView imgClose, @NonNull ImageView imgIcon, @NonNull TextView tvAction, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buttonsHelper = buttonsHelper;
    this.checkBox = checkBox;
    this.imgClose = imgClose;
    this.imgIcon = imgIcon;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_layout_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order buttonsHelper, checkBox, imgClose, imgIcon, tvAction, tvContent.
      // With imgIcon and tvContent both absent, the message names imgIcon, because the search
      // stops at the first.
      id = R.id.buttonsHelper;
      Barrier buttonsHelper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHelper == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // findChildViewById is generic, so each result takes the type of the variable it is assigned
      // to. A view with this id but another class fails with ClassCastException instead of the
      // missing-view message.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutTipsBinding(rootView, buttonsHelper, checkBox, imgClose, imgIcon, tvAction, tvContent);
    }
    // Reached only through a break; converts id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
