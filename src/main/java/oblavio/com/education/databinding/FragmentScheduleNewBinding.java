/*
 * Base type for the fragment_schedule_new binding. It holds the LinearLayout root, a
 * SmartRefreshLayout, a GridRecyclerView and the binding of an included history-study layout as
 * final fields that the constructor sets once. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_schedule_new, using DataBindingUtil's
 * default component when none is given. The bind overloads wrap a view already inflated from that
 * layout.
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
 * Base binding type for fragment_schedule_new: the views FragmentScheduleNewBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class FragmentScheduleNewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contain;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final oblavio.com.education.utils.view.GridRecyclerView mRecyclerView;

  /**
   * This is the included layout's own binding, not a View, so its views are reached through that
   * binding's fields.
   */
  @NonNull
  public final oblavio.com.education.databinding.LayoutHistoryStudyBinding historyStudy;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   * FragmentScheduleNewBindingImpl passes 0.
   */
  protected FragmentScheduleNewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contain, com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout, oblavio.com.education.utils.view.GridRecyclerView mRecyclerView, oblavio.com.education.databinding.LayoutHistoryStudyBinding historyStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.mRefreshLayout = mRefreshLayout;
    this.mRecyclerView = mRecyclerView;
    this.historyStudy = historyStudy;
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that never set one get the app-wide
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the caller must add the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_schedule_new, null, false, component);
  }

  public static FragmentScheduleNewBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScheduleNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_schedule_new layout.
    return (FragmentScheduleNewBinding)bind(component, view, R.layout.fragment_schedule_new);
  }
}
