/*
 * Declares the typed handle for the fragment_micro_profession layout, with one public final field
 * per view or included binding, each set once by a subclass constructor. The static inflate and
 * bind methods create the handle either by inflating the layout resource or by attaching to a view
 * already inflated from it. The short overloads supply DataBindingUtil's default component and
 * forward to the deprecated ones that take an explicit component.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import oblavio.com.education.R;

public abstract class FragmentMicroProfessionBinding extends ViewDataBinding {
  @NonNull
  public final QMUICollapsingTopBarLayout collapsingTopbarLayout;

  @NonNull
  public final FragmentMicroProfessionCertifyBinding layoutCertify;

  @NonNull
  public final LinearLayout mCompanyIntroduct;

  @NonNull
  public final ClassicsHeader mHeader;

  @NonNull
  public final LinearLayout mMicroProfession;

  @NonNull
  public final NestedScrollView mPager;

  @NonNull
  public final RecyclerView mProfileLayoutRv;

  @NonNull
  public final QMUIAppBarLayout mQmuibarLayout;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mStudentLayoutRv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to reserve. The concrete
   * subclass passes 1, for the included binding.
   */
  protected FragmentMicroProfessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUICollapsingTopBarLayout collapsingTopbarLayout,
      FragmentMicroProfessionCertifyBinding layoutCertify, LinearLayout mCompanyIntroduct,
      ClassicsHeader mHeader, LinearLayout mMicroProfession, NestedScrollView mPager,
      RecyclerView mProfileLayoutRv, QMUIAppBarLayout mQmuibarLayout,
      SmartRefreshLayout mRefreshLayout, RecyclerView mStudentLayoutRv, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingTopbarLayout = collapsingTopbarLayout;
    this.layoutCertify = layoutCertify;
    this.mCompanyIntroduct = mCompanyIntroduct;
    this.mHeader = mHeader;
    this.mMicroProfession = mMicroProfession;
    this.mPager = mPager;
    this.mProfileLayoutRv = mProfileLayoutRv;
    this.mQmuibarLayout = mQmuibarLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.mStudentLayoutRv = mStudentLayoutRv;
    this.topbar = topbar;
  }

  @NonNull
  public static FragmentMicroProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated view is added to parent. With false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMicroProfessionBinding>inflateInternal(inflater, R.layout.fragment_micro_profession, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMicroProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentMicroProfessionBinding>inflateInternal(inflater, R.layout.fragment_micro_profession, null, false, component);
  }

  @NonNull
  public static FragmentMicroProfessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMicroProfessionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the layout's binding for an existing view and casts it to this type.
    return (FragmentMicroProfessionBinding)bind(component, view, R.layout.fragment_micro_profession);
  }
}
