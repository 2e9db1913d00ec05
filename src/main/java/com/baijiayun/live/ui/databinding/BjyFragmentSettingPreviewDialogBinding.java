/*
 * Holds the views of bjy_fragment_setting_preview_dialog: a ConstraintLayout root, an
 * AppCompatImageView, a plain View and a FrameLayout. inflate builds the layout and passes its
 * root to bind. bind looks up the three children in order and throws on the first missing one, so
 * a binding from bind has every field non-null.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyFragmentSettingPreviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final FrameLayout settingContainer;

  public BjyFragmentSettingPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull View divView,
      @NonNull FrameLayout settingContainer) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.divView = divView;
    this.settingContainer = settingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentSettingPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no parent to turn into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentSettingPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so inflate returns the ConstraintLayout root; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bjy_fragment_setting_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * close_iv, div_view and setting_container are all required and checked in that order, so only
   * the first missing one is reported. A root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  public static BjyFragmentSettingPreviewDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.div_view;
      View divView = ViewBindings.findChildViewById(rootView, id);
      if (divView == null) {
        break missingId;
      }

      id = R.id.setting_container;
      FrameLayout settingContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingContainer == null) {
        break missingId;
      }

      return new BjyFragmentSettingPreviewDialogBinding((ConstraintLayout) rootView, closeIv, divView,
          settingContainer);
    }
    // id holds the lookup that failed, so the exception names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
