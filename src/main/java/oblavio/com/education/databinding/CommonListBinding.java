/*
 * Wraps the common_list layout, whose one exposed view is the RefreshCustomerLayout held in
 * mRefreshLayout. Each inflate overload either takes a binding component or reads
 * DataBindingUtil's default one before calling ViewDataBinding.inflateInternal with
 * R.layout.common_list, and bind turns an already inflated view of that layout into this type.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;

import oblavio.com.education.R;

public abstract class CommonListBinding extends ViewDataBinding {
  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  /**
   * Receives the refresh layout already found in the hierarchy and keeps it as a final field for
   * the life of the binding.
   */
  protected CommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshCustomerLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static CommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy is added to root; either way the binding for
    // that hierarchy is returned.
    return ViewDataBinding.<CommonListBinding>inflateInternal(inflater, R.layout.common_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no layout parameters taken from a
    // container.
    return ViewDataBinding.<CommonListBinding>inflateInternal(inflater, R.layout.common_list, null, false, component);
  }

  public static CommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonListBinding bind(@NonNull View view, @Nullable Object component) {
    // Here component comes first and the view second, the argument order of ViewDataBinding's
    // protected bind.
    return (CommonListBinding)bind(component, view, R.layout.common_list);
  }
}
