/*
 * Declares the single RecyclerView of fragment_play_record_list, plus the static methods that
 * inflate that layout or bind a view already inflated from it. The overloads without a component
 * fill in DataBindingUtil's default and delegate. The overloads that take a component are marked
 * deprecated and call ViewDataBinding.inflateInternal or bind(component, view, layoutId) directly.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import oblavio.com.education.R;

/**
 * Binding for the recording's clip list (the list keeps the id mRefreshLayout).
 */
public abstract class FragmentPlayRecordListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRefreshLayout;

  /**
   * The subclass passes the view from slot 1 of its mapped array, and the final field is set only
   * here.
   */
  protected FragmentPlayRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static FragmentPlayRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return of inflateInternal to this binding type.
    return ViewDataBinding.<FragmentPlayRecordListBinding>inflateInternal(inflater, R.layout.fragment_play_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root comes back detached.
    return ViewDataBinding.<FragmentPlayRecordListBinding>inflateInternal(inflater, R.layout.fragment_play_record_list, null, false, component);
  }

  public static FragmentPlayRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_play_record_list.
    return (FragmentPlayRecordListBinding)bind(component, view, R.layout.fragment_play_record_list);
  }
}
