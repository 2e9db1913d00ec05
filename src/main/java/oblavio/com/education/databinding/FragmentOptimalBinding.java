/*
 * Exposes the refresh layout and RecyclerView of fragment_optimal, plus the static ways to inflate
 * that layout or bind a view already inflated from it. All inflate overloads end in
 * ViewDataBinding.inflateInternal, and both bind overloads end in bind(component, view, layoutId).
 * FragmentOptimalBindingImpl supplies the two views once through the protected constructor.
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
 * Base binding type for fragment_optimal: the views FragmentOptimalBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class FragmentOptimalBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  /**
   * The refresh layout comes first and the list second, matching slots 1 and 2 in the subclass.
   */
  protected FragmentOptimalBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout, androidx.recyclerview.widget.RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayout = mRefreshLayout;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static FragmentOptimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent, when present, provides layout params for the root even if attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_optimal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOptimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root, so the caller is responsible for adding it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_optimal, null, false, component);
  }

  public static FragmentOptimalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOptimalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_optimal.
    return (FragmentOptimalBinding)bind(component, view, R.layout.fragment_optimal);
  }
}
