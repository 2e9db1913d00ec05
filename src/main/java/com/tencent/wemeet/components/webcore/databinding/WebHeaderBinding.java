/*
 * Binds the web header layout, a ConstraintLayout root with thirteen required child views: image
 * buttons, two RelativeLayout buttons, text labels and a title area. inflate always inflates
 * detached and optionally attaches, then hands the root to bind, which resolves each child by id
 * in a fixed order and throws on the first one missing. Every field is final and set once, so the
 * binding is a fixed snapshot of the views present at bind time.
 */
package com.tencent.wemeet.components.webcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webcore.R;

/**
 * Web header view layout
 */
public final class WebHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * This is typed RelativeLayout rather than ImageView, so if the view under this id changes type,
   * the assignment after the lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnClose;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final RelativeLayout btnRight;

  @NonNull
  public final ImageView btnRightClose;

  @NonNull
  public final ImageView imgBtnClose;

  @NonNull
  public final ImageView imgBtnRight;

  @NonNull
  public final TextView textBtnClose;

  @NonNull
  public final TextView textBtnRight;

  /**
   * tvTitle and tvSubTitle are looked up from the root rather than from this container, so the
   * binding does not require them to sit inside it.
   */
  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private WebHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout btnClose, @NonNull ImageView btnLeft, @NonNull ImageView btnRefresh,
      @NonNull RelativeLayout btnRight, @NonNull ImageView btnRightClose,
      @NonNull ImageView imgBtnClose, @NonNull ImageView imgBtnRight,
      @NonNull TextView textBtnClose, @NonNull TextView textBtnRight,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRefresh = btnRefresh;
    this.btnRight = btnRight;
    this.btnRightClose = btnRightClose;
    this.imgBtnClose = imgBtnClose;
    this.imgBtnRight = imgBtnRight;
    this.textBtnClose = textBtnClose;
    this.textBtnRight = textBtnRight;
    this.titleContainer = titleContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always choose a parent and an attach
   * flag.
   */
  @NonNull
  public static WebHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating detached lets the inflater use parent's layout params for the
    // root without adding it; only the addView below attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.wm_webcore_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The thirteen lookups run in declaration order: for example, if btnBack through btnRight are
    // present and btnRightClose is missing, the checks stop there and id holds btnRightClose's id
    // for the message.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      RelativeLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnRight;
      RelativeLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btnRightClose;
      ImageView btnRightClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRightClose == null) {
        break missingId;
      }

      id = R.id.imgBtnClose;
      ImageView imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.imgBtnRight;
      ImageView imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.textBtnClose;
      TextView textBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (textBtnClose == null) {
        break missingId;
      }

      id = R.id.textBtnRight;
      TextView textBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (textBtnRight == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new WebHeaderBinding((ConstraintLayout) rootView, btnBack, btnClose, btnLeft,
          btnRefresh, btnRight, btnRightClose, imgBtnClose, imgBtnRight, textBtnClose,
          textBtnRight, titleContainer, tvSubTitle, tvTitle);
    }
    // This is reachable only via a break, so id is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
