/*
 * Gives the hands-up row layout a typed binding with two bindable fields: the row's user and the
 * list model. The concrete subclass supplies the setters, and the getters here read the fields
 * back. Both static factories pass the work to the data binding library with the default
 * component: one inflates the layout, the other binds a view already inflated from it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.handsuplist.HandsUpViewModel;

/**
 * Data binding base for a row of the hands-up list: the user who raised a hand and the list's
 * model; the concrete class fills the views from them.
 */
public abstract class BjyPadItemHandsupBinding extends ViewDataBinding {
  @Bindable
  protected IUserModel mViewmodel;

  @Bindable
  protected HandsUpViewModel mHandsupViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; this class keeps no view references of its
   * own.
   */
  public BjyPadItemHandsupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable IUserModel viewmodel);

  @Nullable
  public IUserModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setHandsupViewModel(@Nullable HandsUpViewModel handsupViewModel);

  @Nullable
  public HandsUpViewModel getHandsupViewModel() {
    return mHandsupViewModel;
  }

  @NonNull
  public static BjyPadItemHandsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.<BjyPadItemHandsupBinding>inflateInternal(inflater, R.layout.bjy_pad_item_handsup, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from bjy_pad_item_handsup, since the cast is applied to the
   * library's binding for that layout id.
   */
  public static BjyPadItemHandsupBinding bind(@NonNull View view) {
    return (BjyPadItemHandsupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bjy_pad_item_handsup);
  }
}
