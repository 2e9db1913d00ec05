/*
 * Wraps activity_home_practice with a single typed view, the InterceptViewpager mPager, plus
 * static factories that either inflate the layout or bind to a view already inflated from it.
 * Every factory ends in a ViewDataBinding call with R.layout.activity_home_practice. The ones
 * without a component argument first fetch DataBindingUtil's default component and pass it along.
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
 * Base binding type for activity_home_practice: the views ActivityHomePracticeBindingImpl binds, in the order its constructor
 * passes them. Written from what HomePracticeActivity reads through it (the layout was missing).
 */
public abstract class ActivityHomePracticeBinding extends ViewDataBinding {
  @NonNull
  public final com.github.library.widget.java.InterceptViewpager mPager;

  /**
   * mPager is the only view kept, and it is stored exactly as the subclass casts it from its
   * bindings array.
   */
  protected ActivityHomePracticeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.library.widget.java.InterceptViewpager mPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPager = mPager;
  }

  @NonNull
  public static ActivityHomePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in before delegating to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new binding's root is attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomePracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With parentless inflation, no parent layout parameters are resolved for the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_practice, null, false, component);
  }

  public static ActivityHomePracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomePracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view's tree having been inflated from activity_home_practice.
    return (ActivityHomePracticeBinding)bind(component, view, R.layout.activity_home_practice);
  }
}
