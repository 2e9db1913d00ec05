/*
 * Gives typed handles to the three views of the activity_common_web layout, two linear layouts and
 * a QMUI top bar, plus the inflate and bind entry points that create them. Inflate overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and all of them reach
 * inflateInternal with this layout; bind wraps a view tree inflated earlier.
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
 * Base binding type for activity_common_web: the views ActivityCommonWebBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ActivityCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.LinearLayout mWebLayout;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * The fields are final and set only here, so the views stay fixed for the binding's life; the
   * argument order must match the fields.
   */
  protected ActivityCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout mContain, android.widget.LinearLayout mWebLayout, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mWebLayout = mWebLayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned detached for the caller
    // to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_common_web, null, false, component);
  }

  public static ActivityCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the given component even when it is null, unlike bind(View), which substitutes the
    // default one.
    return (ActivityCommonWebBinding)bind(component, view, R.layout.activity_common_web);
  }
}
