/*
 * Exposes the four views of the activity_messagecenter layout as final fields: a LinearLayout
 * container, a ViewPager, a QMUITabSegment and a QMUITopBar. Callers get an instance either by
 * inflating the layout or by binding a view that already holds it. Each convenience overload
 * supplies DataBindingUtil.getDefaultComponent() and hands off to the deprecated overload with an
 * explicit component, which does the work through ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import oblavio.com.education.R;

public abstract class ActivityMessagecenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contain;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final QMUITabSegment mTab;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Subclasses must pass the views in the same order as the fields are declared. Each view is
   * stored once and is never swapped afterwards.
   */
  protected ActivityMessagecenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contain, ViewPager mPager, QMUITabSegment mTab,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.mPager = mPager;
    this.mTab = mTab;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessagecenterBinding>inflateInternal(inflater, R.layout.activity_messagecenter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and its XML
    // layout parameters are not applied. The caller must add it to a container itself, for example
    // through setContentView.
    return ViewDataBinding.<ActivityMessagecenterBinding>inflateInternal(inflater, R.layout.activity_messagecenter, null, false, component);
  }

  public static ActivityMessagecenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessagecenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessagecenterBinding)bind(component, view, R.layout.activity_messagecenter);
  }
}
