/*
 * Holds typed references to six views of the internship page and offers static methods that
 * inflate fragment_internship or bind a view already inflated from it. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal, and the bind overloads funnel into bind(component,
 * view, layoutId). FragmentInternshipBindingImpl fills the final fields once through the protected
 * constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for fragment_internship: the views FragmentInternshipBindingImpl binds, in the order its constructor
 * passes them. Written from what InternshipFragment reads through it (the layout was missing).
 */
public abstract class FragmentInternshipBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout mAppbarLayout;

  @NonNull
  public final com.github.library.widget.java.banner.UltraViewPager mBanner;

  @NonNull
  public final com.github.refresh.RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final android.widget.FrameLayout mToolbar;

  @NonNull
  public final android.widget.TextView tvCountryName;

  @NonNull
  public final android.widget.TextView tvSearchContain;

  /**
   * Parameters arrive in the order FragmentInternshipBindingImpl reads them from its slot array,
   * slots 1 to 6. _localFieldCount is 0 there, since no observable fields are tracked.
   */
  protected FragmentInternshipBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout mAppbarLayout, com.github.library.widget.java.banner.UltraViewPager mBanner, com.github.refresh.RefreshCustomerLayout mRefreshLayout, android.widget.FrameLayout mToolbar, android.widget.TextView tvCountryName, android.widget.TextView tvSearchContain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppbarLayout = mAppbarLayout;
    this.mBanner = mBanner;
    this.mRefreshLayout = mRefreshLayout;
    this.mToolbar = mToolbar;
    this.tvCountryName = tvCountryName;
    this.tvSearchContain = tvSearchContain;
  }

  @NonNull
  public static FragmentInternshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. A parent, if given, supplies layout params for the
    // root even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInternshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_internship, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInternshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInternshipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_internship, null, false, component);
  }

  public static FragmentInternshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInternshipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_internship; the result is cast to this type.
    return (FragmentInternshipBinding)bind(component, view, R.layout.fragment_internship);
  }
}
