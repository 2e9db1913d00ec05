/*
 * Declares typed references to seven views of the micro new profession page, plus the static
 * methods that inflate fragment_micro_new_profession or bind a view already inflated from it. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload reaches bind(component, view, layoutId). The subclass that the data binding mapper
 * returns for this layout fills the final fields once, through the protected constructor, in the
 * order its parameters list them.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for fragment_micro_new_profession: the views FragmentMicroNewProfessionBindingImpl binds, in the order its constructor passes them.
 */
public abstract class FragmentMicroNewProfessionBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout mAppbarLayout;

  @NonNull
  public final android.widget.RelativeLayout mContain;

  @NonNull
  public final com.github.refresh.RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar mToolbar;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * Every view is passed in ready, and nothing here checks for null, so a subclass must supply
   * each one. _localFieldCount tells the base how many observable fields it will watch.
   */
  protected FragmentMicroNewProfessionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, com.google.android.material.appbar.AppBarLayout mAppbarLayout, android.widget.RelativeLayout mContain, com.github.refresh.RefreshCustomerLayout mRefreshLayout, androidx.appcompat.widget.Toolbar mToolbar, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinator = coordinator;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mRefreshLayout = mRefreshLayout;
    this.mToolbar = mToolbar;
    this.topbar = topbar;
  }

  @NonNull
  public static FragmentMicroNewProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil and passes the other arguments through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicroNewProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated tree is added to root before the
    // binding is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_micro_new_profession, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMicroNewProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMicroNewProfessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_micro_new_profession, null, false, component);
  }

  public static FragmentMicroNewProfessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMicroNewProfessionBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_micro_new_profession; the result is cast to this
    // type.
    return (FragmentMicroNewProfessionBinding)bind(component, view, R.layout.fragment_micro_new_profession);
  }
}
