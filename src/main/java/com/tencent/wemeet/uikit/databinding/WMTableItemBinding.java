/*
 * Holds typed references to the fourteen views of the table item layout. inflate merges the
 * layout's children into the given parent and calls bind on that parent, which becomes the root.
 * bind looks up every required view by id under that root and builds the binding only if all are
 * found; otherwise it throws, naming the first missing id in lookup order.
 */
package com.tencent.wemeet.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.uikit.R;
import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;

/**
 * Binding for the table item layout (wm_uikit_table_item.xml, a merge layout): inflate attaches it
 * to the given parent, which becomes the root.
 */
public final class WMTableItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind; no separate root view is
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Space descSpacer;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View infoBtn;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * findChildViewById casts to the declared type on assignment, so a view with this id but of
   * another class fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final WMIconImageButton leftIcon;

  @NonNull
  public final FrameLayout leftIconContainer;

  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final WMIconImageButton rightIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topTitle;

  /**
   * Several parameters share a type (four TextViews, two FrameLayouts, two WMIconImageButtons), so
   * arguments passed in the wrong order still compile but bind the wrong views.
   */
  private WMTableItemBinding(@NonNull View rootView, @NonNull TextView bottomTitle,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView desc,
      @NonNull Space descSpacer,
      @NonNull View infoBtn,
      @NonNull FrameLayout infoContainer,
      @NonNull ConstraintLayout itemContainer,
      @NonNull WMIconImageButton leftIcon,
      @NonNull FrameLayout leftIconContainer,
      @NonNull RedDotView redDot,
      @NonNull ImageView rightArrow,
      @NonNull WMIconImageButton rightIcon,
      @NonNull TextView title,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.descSpacer = descSpacer;
    this.infoBtn = infoBtn;
    this.infoContainer = infoContainer;
    this.itemContainer = itemContainer;
    this.leftIcon = leftIcon;
    this.leftIconContainer = leftIconContainer;
    this.redDot = redDot;
    this.rightArrow = rightArrow;
    this.rightIcon = rightIcon;
    this.title = title;
    this.topTitle = topTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WMTableItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent must be non-null, because inflation attaches the children to it and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, LayoutInflater attaches the children to it.
    inflater.inflate(R.layout.wm_uikit_table_item, parent);
    return bind(parent);
  }

  @NonNull
  public static WMTableItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up; a break leaves it naming the view that was missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing, only the
      // first in that order is reported.
      id = R.id.bottomTitle;
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.descSpacer;
      Space descSpacer = ViewBindings.findChildViewById(rootView, id);
      if (descSpacer == null) {
        break missingId;
      }

      id = R.id.infoBtn;
      View infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // The lookup descends from the root, so this container's own children, such as the icons,
      // are found by the same search.
      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      WMIconImageButton leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.leftIconContainer;
      FrameLayout leftIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftIconContainer == null) {
        break missingId;
      }

      id = R.id.redDot;
      RedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      WMIconImageButton rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above;
      // keep the three in step when adding a view.
      return new WMTableItemBinding(rootView, bottomTitle, contentLayout, desc, descSpacer, infoBtn, infoContainer, itemContainer, leftIcon, leftIconContainer, redDot, rightArrow, rightIcon, title, topTitle);
    }
    // getResourceName gives the package:type/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
