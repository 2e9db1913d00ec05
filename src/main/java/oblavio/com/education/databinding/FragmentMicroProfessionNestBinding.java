/*
 * Declares the typed handle for the fragment_micro_profession_nest layout, exposing its app bar,
 * toolbar, top bar, tab strip, pager and the included header binding as public final fields set
 * once by the constructor. The static inflate overloads inflate that layout resource, optionally
 * into a parent. The bind overloads look up the binding of a view already inflated from it, and
 * the overloads without a component supply DataBindingUtil's default one.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class FragmentMicroProfessionNestBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FragmentMicroProfessionNestHeaderBinding header;

  @NonNull
  public final AppBarLayout mAppbarLayout;

  @NonNull
  public final CoordinatorLayout mContain;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final SlidingTabLayout mTab;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final LinearLayout topbarLayout;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The subclass passes 1, for the header
   * binding.
   */
  protected FragmentMicroProfessionNestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout,
      FragmentMicroProfessionNestHeaderBinding header, AppBarLayout mAppbarLayout,
      CoordinatorLayout mContain, ViewPager mPager, SlidingTabLayout mTab, Toolbar mToolbar,
      QMUITopBar topbar, LinearLayout topbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.header = header;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mPager = mPager;
    this.mTab = mTab;
    this.mToolbar = mToolbar;
    this.topbar = topbar;
    this.topbarLayout = topbarLayout;
  }

  @NonNull
  public static FragmentMicroProfessionNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns the binding for the newly inflated view. When attachToParent is false, the view is
    // not added to parent.
    return ViewDataBinding.<FragmentMicroProfessionNestBinding>inflateInternal(inflater, R.layout.fragment_micro_profession_nest, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMicroProfessionNestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionNestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no layout parameters from a container until it is added
    // somewhere.
    return ViewDataBinding.<FragmentMicroProfessionNestBinding>inflateInternal(inflater, R.layout.fragment_micro_profession_nest, null, false, component);
  }

  @NonNull
  public static FragmentMicroProfessionNestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionNestBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this layout's type.
    return (FragmentMicroProfessionNestBinding)bind(component, view, R.layout.fragment_micro_profession_nest);
  }
}
