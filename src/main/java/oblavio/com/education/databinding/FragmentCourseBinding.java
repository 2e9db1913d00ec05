/*
 * Declares typed handles to ten views of the course fragment layout and static factories to
 * inflate or bind it. The inflate overloads without a component pass DataBindingUtil's default
 * component. The others call inflateInternal with R.layout.fragment_course, which yields
 * FragmentCourseBindingImpl through the data binding mapper. Fields are assigned only in the
 * constructor, and a subclass supplies them in the parameter order shown, which is the same order
 * as the implementation's slots 1 to 10.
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
 * Base binding type for fragment_course: the views FragmentCourseBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class FragmentCourseBinding extends ViewDataBinding {
  /**
   * Slot 1 of the implementation's array; the other fields follow in declaration order up to
   * mSchoolProviderText at slot 10.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout mAppbarLayout;

  /**
   * UltraViewPager here comes from the com.github.library banner package, not from the platform.
   */
  @NonNull
  public final com.github.library.widget.java.banner.UltraViewPager mBanner;

  @NonNull
  public final android.widget.FrameLayout mBannerLayout;

  @NonNull
  public final android.widget.LinearLayout mCourseStatus;

  @NonNull
  public final android.widget.TextView mCourseStatusText;

  @NonNull
  public final android.widget.LinearLayout mCourseType;

  @NonNull
  public final android.widget.TextView mCourseTypeText;

  /**
   * Typed as RefreshCustomerLayout from com.github.refresh, the same class CommonListBinding's
   * refresh slot uses.
   */
  @NonNull
  public final com.github.refresh.RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout mSchoolProvider;

  @NonNull
  public final android.widget.TextView mSchoolProviderText;

  /**
   * _localFieldCount is 0 from the implementation, since nothing observable is bound.
   */
  protected FragmentCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout mAppbarLayout, com.github.library.widget.java.banner.UltraViewPager mBanner, android.widget.FrameLayout mBannerLayout, android.widget.LinearLayout mCourseStatus, android.widget.TextView mCourseStatusText, android.widget.LinearLayout mCourseType, android.widget.TextView mCourseTypeText, com.github.refresh.RefreshCustomerLayout mRefreshLayout, android.widget.LinearLayout mSchoolProvider, android.widget.TextView mSchoolProviderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppbarLayout = mAppbarLayout;
    this.mBanner = mBanner;
    this.mBannerLayout = mBannerLayout;
    this.mCourseStatus = mCourseStatus;
    this.mCourseStatusText = mCourseStatusText;
    this.mCourseType = mCourseType;
    this.mCourseTypeText = mCourseTypeText;
    this.mRefreshLayout = mRefreshLayout;
    this.mSchoolProvider = mSchoolProvider;
    this.mSchoolProviderText = mSchoolProviderText;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only lends layout parameters; the returned root is not
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, layout_ attributes on the root view cannot take effect until the caller
    // adds it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_course, null, false, component);
  }

  public static FragmentCourseBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_course, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from fragment_course; a view from another layout yields a
    // different binding type.
    return (FragmentCourseBinding)bind(component, view, R.layout.fragment_course);
  }
}
