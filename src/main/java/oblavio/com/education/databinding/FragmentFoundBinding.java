/*
 * Exposes three views of the fragment_found layout, a LinearLayout named contain, a
 * RefreshCustomerLayout and a QMUITopBar, as final fields. Callers create it through an inflate
 * overload or wrap an existing view with bind. Each path settles on a binding component,
 * DataBindingUtil.getDefaultComponent() unless one is passed, before ViewDataBinding builds the
 * instance.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class FragmentFoundBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contain;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Fields follow the constructor's parameter order; the root view itself is held by
   * ViewDataBinding rather than here.
   */
  protected FragmentFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contain, RefreshCustomerLayout mRefreshLayout, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.mRefreshLayout = mRefreshLayout;
    this.topbar = topbar;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This two-step chain means every inflate path ends in one inflateInternal call with
    // R.layout.fragment_found.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves as the four-argument form with root null and attachToRoot false, so the returned
    // root has no parent.
    return ViewDataBinding.<FragmentFoundBinding>inflateInternal(inflater, R.layout.fragment_found, null, false, component);
  }

  public static FragmentFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view cast to this type; view must have been inflated from
    // fragment_found.
    return (FragmentFoundBinding)bind(component, view, R.layout.fragment_found);
  }
}
