/*
 * Declares the data-binding contract for the hands-up list dialog: four view references, a
 * HandsUpViewModel variable, and factory methods. inflate and bind route through ViewDataBinding
 * with the default binding component. ViewDataBinding picks the concrete subclass by layout ID,
 * and that subclass implements setViewmodel and refreshes the views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.handsuplist.HandsUpViewModel;

public abstract class FragmentHandsupListBinding extends ViewDataBinding {
  /**
   * View references are final and set once by the subclass constructor from the mapped views
   * array.
   */
  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View viewDiv;

  /**
   * Stored by the subclass in setViewmodel; getViewmodel only reads it back and can return null.
   */
  @Bindable
  protected HandsUpViewModel mViewmodel;

  /**
   * Passes the local field count to the base class, which sizes its table of observed fields from
   * it.
   */
  public FragmentHandsupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDialogClose, RecyclerView recyclerView, TextView tv, View viewDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogClose = ivDialogClose;
    this.recyclerView = recyclerView;
    this.tv = tv;
    this.viewDiv = viewDiv;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable HandsUpViewModel viewmodel);

  @Nullable
  public HandsUpViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentHandsupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHandsupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHandsupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by ID and returns the binding that matches it.
    return ViewDataBinding.<FragmentHandsupListBinding>inflateInternal(inflater, R.layout.fragment_handsup_list, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHandsupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHandsupListBinding>inflateInternal(inflater, R.layout.fragment_handsup_list, null, false, component);
  }

  /**
   * Binds an already-inflated view, again with the default component.
   */
  public static FragmentHandsupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandsupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the concrete binding from the layout ID, and the result is cast
    // to this type.
    return (FragmentHandsupListBinding)bind(component, view, R.layout.fragment_handsup_list);
  }
}
