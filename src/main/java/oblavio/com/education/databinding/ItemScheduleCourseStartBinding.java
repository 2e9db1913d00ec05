/*
 * Declares the typed holder for the item_schedule_course_start layout, exposing a
 * NumberProgressBar as pb and the ScheduleItem to display. Static inflate overloads create the
 * layout under an optional parent with the default or a given binding component. bind wraps a view
 * that was already inflated from this layout. setItem is abstract, so a concrete subclass decides
 * how the item reaches the views.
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

import com.daimajia.numberprogressbar.NumberProgressBar;

import oblavio.com.education.R;
import oblavio.com.education.model.ScheduleItem;

public abstract class ItemScheduleCourseStartBinding extends ViewDataBinding {
  /**
   * Public and final: callers can reach the progress bar directly but cannot replace it.
   */
  @NonNull
  public final NumberProgressBar pb;

  /**
   * Returned by getItem; it stays null until setItem is called.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * Receives the progress bar that the subclass found in the layout, along with the component,
   * root and observed-field count.
   */
  protected ItemScheduleCourseStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberProgressBar pb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
  }

  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    return mItem;
  }

  /**
   * Uses the default component. attachToRoot chooses between adding the layout to root and only
   * borrowing its layout parameters.
   */
  @NonNull
  public static ItemScheduleCourseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking a component; the layout id is always item_schedule_course_start.
   */
  @NonNull
  @Deprecated
  public static ItemScheduleCourseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleCourseStartBinding>inflateInternal(inflater, R.layout.item_schedule_course_start, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static ItemScheduleCourseStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleCourseStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScheduleCourseStartBinding>inflateInternal(inflater, R.layout.item_schedule_course_start, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout; the cast assumes the binding found is of this
   * type.
   */
  public static ItemScheduleCourseStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleCourseStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemScheduleCourseStartBinding)bind(component, view, R.layout.item_schedule_course_start);
  }
}
