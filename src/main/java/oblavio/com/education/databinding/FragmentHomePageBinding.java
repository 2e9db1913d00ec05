/*
 * Holds typed references to the home page views and the included history-study binding, and offers
 * the static entry points that inflate fragment_home_page or attach a binding to a view already
 * inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and each bind overload ends in bind(component, view, layoutId). The subclass supplies the
 * views once through the protected constructor, and the final fields do not change after that.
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
 * Base binding type for fragment_home_page: the views FragmentHomePageBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout contain;

  @NonNull
  public final android.widget.LinearLayout mSearch;

  @NonNull
  public final com.qmuiteam.qmui.widget.tab.QMUITabSegment mTab;

  @NonNull
  public final com.github.library.widget.java.InterceptViewpager mPager;

  @NonNull
  public final oblavio.com.education.databinding.LayoutHistoryStudyBinding historyStudy;

  /**
   * Only a subclass calls this. _localFieldCount is the number of observable fields the binding
   * listens to, and FragmentHomePageBindingImpl passes 0.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contain, android.widget.LinearLayout mSearch, com.qmuiteam.qmui.widget.tab.QMUITabSegment mTab, com.github.library.widget.java.InterceptViewpager mPager, oblavio.com.education.databinding.LayoutHistoryStudyBinding historyStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.mSearch = mSearch;
    this.mTab = mTab;
    this.mPager = mPager;
    this.historyStudy = historyStudy;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form, using the default component from DataBindingUtil, which is
    // null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back unattached and without parent
    // layout params, so the caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }
}
