/*
 * Holds five QMUITopBar references for the titlebar test layout and offers the usual inflate and
 * bind entry points. Each overload without a component fills in DataBindingUtil's default
 * component. Inflation ends in inflateInternal with R.layout.activity_titlebar_test, whose result
 * is the matching implementation class. The constructor is the only place the final fields are
 * set, and it takes the bars in the order they are declared.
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
 * Base binding type for activity_titlebar_test: the views ActivityTitlebarTestBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityTitlebarTestBinding extends ViewDataBinding {
  /**
   * tb1 to tb4 and topbar come from slots 1 to 5 of the implementation's bindings array, in that
   * order.
   */
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar tb1;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar tb2;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar tb3;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar tb4;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * The implementation passes 0 for _localFieldCount because nothing observable is bound.
   */
  protected ActivityTitlebarTestBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.QMUITopBar tb1, com.qmuiteam.qmui.widget.QMUITopBar tb2, com.qmuiteam.qmui.widget.QMUITopBar tb3, com.qmuiteam.qmui.widget.QMUITopBar tb4, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tb1 = tb1;
    this.tb2 = tb2;
    this.tb3 = tb3;
    this.tb4 = tb4;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityTitlebarTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTitlebarTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_titlebar_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTitlebarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTitlebarTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_titlebar_test, null, false, component);
  }

  public static ActivityTitlebarTestBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTitlebarTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_titlebar_test.
    return (ActivityTitlebarTestBinding)bind(component, view, R.layout.activity_titlebar_test);
  }
}
