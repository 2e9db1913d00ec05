/*
 * Gives typed access to the item_schedule_type5 views (a rounded container, text views for course
 * type, teacher, time and title, and a radius image view) and holds a ScheduleItem for the layout.
 * setItem is abstract; the implementation stores the item in mItem, and getItem reads it back.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_schedule_type5, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.ScheduleItem;

public abstract class ItemScheduleType5Binding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout contain;

  @NonNull
  public final TextView courseType;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Holds the item last passed to setItem; it is null until one is set.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * The view references are final and set once here, in the parameter order contain, courseType,
   * iv, teacher, time, title, which the implementing class must follow when it passes its views.
   */
  protected ItemScheduleType5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout contain, TextView courseType, QMUIRadiusImageView iv, TextView teacher,
      TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.courseType = courseType;
    this.iv = iv;
    this.teacher = teacher;
    this.time = time;
    this.title = title;
  }

  /**
   * Takes a nullable item; the implementation decides how the views respond to it.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    // Returns the stored field directly, with no rebind; it is null before setItem.
    return mItem;
  }

  @NonNull
  public static ItemScheduleType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params and the view is not added to
    // it.
    return ViewDataBinding.<ItemScheduleType5Binding>inflateInternal(inflater, R.layout.item_schedule_type5, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the view.
    return ViewDataBinding.<ItemScheduleType5Binding>inflateInternal(inflater, R.layout.item_schedule_type5, null, false, component);
  }

  public static ItemScheduleType5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleType5Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_schedule_type5.
    return (ItemScheduleType5Binding)bind(component, view, R.layout.item_schedule_type5);
  }
}
