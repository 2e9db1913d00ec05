/*
 * Provides a typed handle on activity_home_more: a LinearLayout container, an InterceptViewpager
 * and a QMUITopBar, each set once in the constructor and read by the screen afterwards. Inflation
 * and binding go through ViewDataBinding with R.layout.activity_home_more. The overloads without a
 * component argument obtain DataBindingUtil's default component before delegating, so every path
 * reaches the same two library calls.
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
 * Base binding type for activity_home_more: the views ActivityHomeMoreBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityHomeMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final com.github.library.widget.java.InterceptViewpager mPager;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * The values are stored as passed, with no null check, so the subclass's view mapping decides
   * what arrives in each field.
   */
  protected ActivityHomeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout mContain, com.github.library.widget.java.InterceptViewpager mPager, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mPager = mPager;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityHomeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true; with false, it just provides
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With detached inflation, the caller adds the returned root to a window or parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_more, null, false, component);
  }

  public static ActivityHomeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The id tells ViewDataBinding which binding class to create for this view, and the cast then
    // narrows the result to this type.
    return (ActivityHomeMoreBinding)bind(component, view, R.layout.activity_home_more);
  }
}
