/*
 * Wraps an already inflated beauty panel whose root must be a RelativeLayout, and exposes typed
 * references to its twenty-six child views plus the root itself. There is no inflate method:
 * callers inflate the layout elsewhere and hand its root to bind. bind searches for each id
 * beneath that root in a fixed order, casts each result to the field's class, and calls the
 * private constructor only when every lookup succeeds. The root is exposed three ways: through
 * getRoot, through getRootLayout, and through the public rootContainer field, and all three refer
 * to the same object.
 */
package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.PendantUpgradeGuideView;

/**
 * A view binding class for the beauty panel layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class BeautyPanelBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. Both getRoot and getRootLayout return it, and
   * rootContainer holds the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under this id is accepted. Fields with narrower
   * types, such as flSeekContainer, instead make bind throw ClassCastException when the view found
   * has another class.
   */
  @NonNull
  public final View beautyTips;

  @NonNull
  public final View filterTips;

  @NonNull
  public final FrameLayout flSeekContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgPendantConversion;

  @NonNull
  public final RedDotView ivBeautyPropsPromote;

  @NonNull
  public final RedDotView ivBeginFilterLabel;

  @NonNull
  public final RedDotView ivBeginPendantLabel;

  @NonNull
  public final RedDotView ivBeginTimeLabel;

  @NonNull
  public final ConstraintLayout llBeautyControlTops;

  @NonNull
  public final RelativeLayout llPendantTips;

  @NonNull
  public final View pendantTips;

  @NonNull
  public final RecyclerView rvBeautyList;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final RecyclerView rvPendantList;

  @NonNull
  public final SeekBar seekBeautyLevel;

  @NonNull
  public final SeekBar seekFilterLevel;

  @NonNull
  public final TextView seekText;

  @NonNull
  public final TextView tvBeginFilterLabel;

  @NonNull
  public final TextView tvBeginPendantLabel;

  @NonNull
  public final TextView tvBeginTimeLabel;

  @NonNull
  public final TextView tvOnlyBeautyLabel;

  @NonNull
  public final TextView tvPendantTips;

  @NonNull
  public final AppCompatTextView tvResetBeauty;

  @NonNull
  public final LinearLayout userFaceBeautyControl;

  /**
   * Not looked up by id. bind stores the root view itself here, so this field and getRootLayout
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final PendantUpgradeGuideView viewPendantPayGuide;

  /**
   * Called only from bind, after every lookup has returned a view, so each field of a built
   * binding is non-null.
   */
  private BeautyPanelBinding(@NonNull RelativeLayout rootView, @NonNull View beautyTips,
      @NonNull View filterTips, @NonNull FrameLayout flSeekContainer, @NonNull ImageView icon,
      @NonNull ImageView imgPendantConversion, @NonNull RedDotView ivBeautyPropsPromote,
      @NonNull RedDotView ivBeginFilterLabel, @NonNull RedDotView ivBeginPendantLabel,
      @NonNull RedDotView ivBeginTimeLabel, @NonNull ConstraintLayout llBeautyControlTops,
      @NonNull RelativeLayout llPendantTips, @NonNull View pendantTips,
      @NonNull RecyclerView rvBeautyList, @NonNull RecyclerView rvFilterList,
      @NonNull RecyclerView rvPendantList, @NonNull SeekBar seekBeautyLevel,
      @NonNull SeekBar seekFilterLevel, @NonNull TextView seekText,
      @NonNull TextView tvBeginFilterLabel, @NonNull TextView tvBeginPendantLabel,
      @NonNull TextView tvBeginTimeLabel, @NonNull TextView tvOnlyBeautyLabel,
      @NonNull TextView tvPendantTips, @NonNull AppCompatTextView tvResetBeauty,
      @NonNull LinearLayout userFaceBeautyControl, @NonNull RelativeLayout rootContainer,
      @NonNull PendantUpgradeGuideView viewPendantPayGuide) {
    this.rootView = rootView;
    this.beautyTips = beautyTips;
    this.filterTips = filterTips;
    this.flSeekContainer = flSeekContainer;
    this.icon = icon;
    this.imgPendantConversion = imgPendantConversion;
    this.ivBeautyPropsPromote = ivBeautyPropsPromote;
    this.ivBeginFilterLabel = ivBeginFilterLabel;
    this.ivBeginPendantLabel = ivBeginPendantLabel;
    this.ivBeginTimeLabel = ivBeginTimeLabel;
    this.llBeautyControlTops = llBeautyControlTops;
    this.llPendantTips = llPendantTips;
    this.pendantTips = pendantTips;
    this.rvBeautyList = rvBeautyList;
    this.rvFilterList = rvFilterList;
    this.rvPendantList = rvPendantList;
    this.seekBeautyLevel = seekBeautyLevel;
    this.seekFilterLevel = seekFilterLevel;
    this.seekText = seekText;
    this.tvBeginFilterLabel = tvBeginFilterLabel;
    this.tvBeginPendantLabel = tvBeginPendantLabel;
    this.tvBeginTimeLabel = tvBeginTimeLabel;
    this.tvOnlyBeautyLabel = tvOnlyBeautyLabel;
    this.tvPendantTips = tvPendantTips;
    this.tvResetBeauty = tvResetBeauty;
    this.userFaceBeautyControl = userFaceBeautyControl;
    this.rootContainer = rootContainer;
    this.viewPendantPayGuide = viewPendantPayGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View to satisfy the ViewBinding
    // contract.
    return getRootLayout();
  }

  /**
   * Lets callers use the root as a RelativeLayout without casting it themselves.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout, or the casts near the end throw ClassCastException. A
   * missing child instead produces a NullPointerException that names its id.
   */
  @NonNull
  public static BeautyPanelBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id to id before the search, so a break out of this labelled block
    // leaves id set to the first id whose lookup returned null.
    missingId: {
      id = R.id.beautyTips;
      View beautyTips = ViewBindings.findChildViewById(rootView, id);
      if (beautyTips == null) {
        break missingId;
      }

      id = R.id.filterTips;
      View filterTips = ViewBindings.findChildViewById(rootView, id);
      if (filterTips == null) {
        break missingId;
      }

      id = R.id.flSeekContainer;
      // The generic lookup result is cast to FrameLayout at this assignment. A view of another
      // class under this id therefore throws ClassCastException instead of being reported as
      // missing.
      FrameLayout flSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSeekContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgPendantConversion;
      ImageView imgPendantConversion = ViewBindings.findChildViewById(rootView, id);
      if (imgPendantConversion == null) {
        break missingId;
      }

      id = R.id.ivBeautyPropsPromote;
      RedDotView ivBeautyPropsPromote = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyPropsPromote == null) {
        break missingId;
      }

      id = R.id.ivBeginFilterLabel;
      RedDotView ivBeginFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginFilterLabel == null) {
        break missingId;
      }

      id = R.id.ivBeginPendantLabel;
      RedDotView ivBeginPendantLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginPendantLabel == null) {
        break missingId;
      }

      id = R.id.ivBeginTimeLabel;
      RedDotView ivBeginTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginTimeLabel == null) {
        break missingId;
      }

      id = R.id.llBeautyControlTops;
      ConstraintLayout llBeautyControlTops = ViewBindings.findChildViewById(rootView, id);
      if (llBeautyControlTops == null) {
        break missingId;
      }

      id = R.id.llPendantTips;
      RelativeLayout llPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (llPendantTips == null) {
        break missingId;
      }

      id = R.id.pendantTips;
      View pendantTips = ViewBindings.findChildViewById(rootView, id);
      if (pendantTips == null) {
        break missingId;
      }

      id = R.id.rvBeautyList;
      RecyclerView rvBeautyList = ViewBindings.findChildViewById(rootView, id);
      if (rvBeautyList == null) {
        break missingId;
      }

      id = R.id.rvFilterList;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.rvPendantList;
      RecyclerView rvPendantList = ViewBindings.findChildViewById(rootView, id);
      if (rvPendantList == null) {
        break missingId;
      }

      // Lookups follow field order. The order matters only in deciding which id is reported when
      // several views are absent.
      id = R.id.seekBeautyLevel;
      SeekBar seekBeautyLevel = ViewBindings.findChildViewById(rootView, id);
      if (seekBeautyLevel == null) {
        break missingId;
      }

      id = R.id.seekFilterLevel;
      SeekBar seekFilterLevel = ViewBindings.findChildViewById(rootView, id);
      if (seekFilterLevel == null) {
        break missingId;
      }

      id = R.id.seekText;
      TextView seekText = ViewBindings.findChildViewById(rootView, id);
      if (seekText == null) {
        break missingId;
      }

      id = R.id.tvBeginFilterLabel;
      TextView tvBeginFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvBeginPendantLabel;
      TextView tvBeginPendantLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginPendantLabel == null) {
        break missingId;
      }

      id = R.id.tvBeginTimeLabel;
      TextView tvBeginTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvOnlyBeautyLabel;
      TextView tvOnlyBeautyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyBeautyLabel == null) {
        break missingId;
      }

      id = R.id.tvPendantTips;
      TextView tvPendantTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPendantTips == null) {
        break missingId;
      }

      id = R.id.tvResetBeauty;
      AppCompatTextView tvResetBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvResetBeauty == null) {
        break missingId;
      }

      id = R.id.userFaceBeautyControl;
      LinearLayout userFaceBeautyControl = ViewBindings.findChildViewById(rootView, id);
      if (userFaceBeautyControl == null) {
        break missingId;
      }

      // This cast runs before the viewPendantPayGuide lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, even if that last view is also missing.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.viewPendantPayGuide;
      // The result is cast to PendantUpgradeGuideView at this assignment, so an id bound to a
      // different class fails here rather than at the null check.
      PendantUpgradeGuideView viewPendantPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPendantPayGuide == null) {
        break missingId;
      }

      // The root is cast again here and is also passed as rootContainer, so two constructor
      // arguments are the same object.
      return new BeautyPanelBinding((RelativeLayout) rootView, beautyTips, filterTips,
          flSeekContainer, icon, imgPendantConversion, ivBeautyPropsPromote, ivBeginFilterLabel,
          ivBeginPendantLabel, ivBeginTimeLabel, llBeautyControlTops, llPendantTips, pendantTips,
          rvBeautyList, rvFilterList, rvPendantList, seekBeautyLevel, seekFilterLevel, seekText,
          tvBeginFilterLabel, tvBeginPendantLabel, tvBeginTimeLabel, tvOnlyBeautyLabel, tvPendantTips,
          tvResetBeauty, userFaceBeautyControl, rootContainer, viewPendantPayGuide);
    }
    // Reached only through a break. For example, if every view before seekText was found but
    // seekText was not, id is R.id.seekText here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the name in the package:type/entry form that Resources.getResourceName
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
