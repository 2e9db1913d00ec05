/*
 * Abstract binding for a schedule row of the item_schedule_course_wait layout, with a single
 * ScheduleItem variable. Instances come from inflate, which creates the layout, or from bind,
 * which wraps an existing root; both use DataBindingUtil's default component unless one is given.
 * A subclass implements setItem and the actual view updates.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.ScheduleItem;

public abstract class ItemScheduleCourseWaitBinding extends ViewDataBinding {
  @Bindable
  protected ScheduleItem mItem;

  /**
   * The implementation passes 0 local fields, because the item is not observed for its own
   * changes.
   */
  protected ItemScheduleCourseWaitBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Only the implementation updates the views; getItem returns null until an item is set.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemScheduleCourseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleCourseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_schedule_course_wait under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemScheduleCourseWaitBinding>inflateInternal(inflater, R.layout.item_schedule_course_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleCourseWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's root starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleCourseWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleCourseWaitBinding>inflateInternal(inflater, R.layout.item_schedule_course_wait, null, false, component);
  }

  public static ItemScheduleCourseWaitBinding bind(@NonNull View view) {
    // Reuses the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleCourseWaitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of item_schedule_course_wait.
    return (ItemScheduleCourseWaitBinding)bind(component, view, R.layout.item_schedule_course_wait);
  }
}
