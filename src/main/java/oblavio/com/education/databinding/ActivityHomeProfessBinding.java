/*
 * Exposes the InterceptViewpager mPager of activity_home_profess, along with the static entry
 * points that create this binding either by inflating the layout or by binding a view already
 * inflated from it. Each of those routes ends in ViewDataBinding with
 * R.layout.activity_home_profess. The overloads that take no component use DataBindingUtil's
 * default component, so the result comes from the same mapper either way.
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
 * Base binding type for activity_home_profess: the views ActivityHomeProfessBindingImpl binds, in the order its constructor
 * passes them. Written from what HomeMicroProfessActivity reads through it (the layout was missing).
 */
public abstract class ActivityHomeProfessBinding extends ViewDataBinding {
  @NonNull
  public final com.github.library.widget.java.InterceptViewpager mPager;

  /**
   * The subclass hands over the pager already cast, and it is stored as is, with no null check.
   */
  protected ActivityHomeProfessBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.library.widget.java.InterceptViewpager mPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPager = mPager;
  }

  @NonNull
  public static ActivityHomeProfessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added here; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeProfessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root just supplies layout parameters and the tree is left
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_profess, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeProfessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeProfessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent until the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_profess, null, false, component);
  }

  public static ActivityHomeProfessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeProfessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, and the cast assumes the view came from
    // activity_home_profess.
    return (ActivityHomeProfessBinding)bind(component, view, R.layout.activity_home_profess);
  }
}
