package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.utils.view.GridRecyclerView;

/**
 * Binding for R.layout.layout_recycler. Its single field is the project's own GridRecyclerView,
 * not a stock RecyclerView.
 */
public abstract class LayoutRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final GridRecyclerView mRecyclerView;

  protected LayoutRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridRecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The reference is kept for the lifetime of the binding and is never reassigned.
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this call is the same as the deprecated overload given that
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a null root makes the inflater throw.
    return ViewDataBinding.<LayoutRecyclerBinding>inflateInternal(inflater, R.layout.layout_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutRecyclerBinding>inflateInternal(inflater, R.layout.layout_recycler, null, false, component);
  }

  public static LayoutRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of layout_recycler.
    return (LayoutRecyclerBinding)bind(component, view, R.layout.layout_recycler);
  }
}
