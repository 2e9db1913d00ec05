/*
 * Holds the views of the bjy_ee_base_complex_window layout: a FrameLayout content area, three
 * image views and a title text view under a LinearLayout root. The inflate overloads build the
 * tree and pass its root to bind. bind looks up the five descendants by id in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find, so a returned instance has
 * every field set.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyEeBaseComplexWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The FrameLayout found under complex_window_container; this binding places nothing in it.
   */
  @NonNull
  public final FrameLayout complexWindowContainer;

  @NonNull
  public final AppCompatImageView ivComplexWindowBack;

  @NonNull
  public final AppCompatImageView ivComplexWindowExit;

  @NonNull
  public final AppCompatImageView ivComplexWindowRefresh;

  @NonNull
  public final TextView tvComplexWindowTitle;

  /**
   * Stores the references without checks; bind is the path that confirms each view exists first.
   */
  public BjyEeBaseComplexWindowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout complexWindowContainer, @NonNull AppCompatImageView ivComplexWindowBack,
      @NonNull AppCompatImageView ivComplexWindowExit,
      @NonNull AppCompatImageView ivComplexWindowRefresh,
      @NonNull TextView tvComplexWindowTitle) {
    this.rootView = rootView;
    this.complexWindowContainer = complexWindowContainer;
    this.ivComplexWindowBack = ivComplexWindowBack;
    this.ivComplexWindowExit = ivComplexWindowExit;
    this.ivComplexWindowRefresh = ivComplexWindowRefresh;
    this.tvComplexWindowTitle = tvComplexWindowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards; when attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bjy_ee_base_complex_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeBaseComplexWindowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was absent.
    int id;
    // Each null lookup breaks out of this labelled block; only the return inside leaves normally,
    // and every other path reaches the throw below.
    missingId: {
      id = R.id.complex_window_container;
      FrameLayout complexWindowContainer = ViewBindings.findChildViewById(rootView, id);
      if (complexWindowContainer == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_back;
      AppCompatImageView ivComplexWindowBack = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowBack == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_exit;
      AppCompatImageView ivComplexWindowExit = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowExit == null) {
        break missingId;
      }

      id = R.id.iv_complex_window_refresh;
      AppCompatImageView ivComplexWindowRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivComplexWindowRefresh == null) {
        // Example: if iv_complex_window_refresh is absent, the container, back and exit lookups
        // succeed, id stays R.id.iv_complex_window_refresh, and the title lookup is skipped.
        break missingId;
      }

      id = R.id.tv_complex_window_title;
      TextView tvComplexWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexWindowTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails with a ClassCastException.
      return new BjyEeBaseComplexWindowBinding((LinearLayout) rootView, complexWindowContainer,
          ivComplexWindowBack, ivComplexWindowExit, ivComplexWindowRefresh, tvComplexWindowTitle);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
