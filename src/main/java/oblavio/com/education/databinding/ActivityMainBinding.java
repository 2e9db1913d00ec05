/*
 * Gives typed access to the two views of the activity_main layout: an InterceptViewpager pager and
 * a QMUITabSegment tab strip. The three-argument and one-argument inflate overloads add
 * DataBindingUtil's default component and forward to their deprecated counterparts. Those
 * deprecated overloads call ViewDataBinding.inflateInternal with the activity_main layout id, and
 * bind follows the same forwarding pattern for a view that is already inflated.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.library.widget.java.InterceptViewpager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import oblavio.com.education.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final InterceptViewpager pager;

  @NonNull
  public final QMUITabSegment tabs;

  /**
   * The views are passed in already resolved from the layout, so each final field is set exactly
   * once here. The local field count goes unchanged to the ViewDataBinding superclass.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptViewpager pager, QMUITabSegment tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means that a view whose binding is not an ActivityMainBinding fails with
    // ClassCastException instead of returning a mistyped object.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
