/*
 * Gives typed access to the item_schedule_type4 views (a rounded container, text views for course
 * type, teacher, title and week, a radius image view and a number progress bar) and holds a
 * ScheduleItem. The subclass implements setItem: it stores the item in mItem and schedules a
 * rebind that fills the image, teacher, title and week views. getItem reads mItem back. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_schedule_type4, and
 * the bind overloads wrap a view that is already inflated.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.ScheduleItem;

public abstract class ItemScheduleType4Binding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout contain;

  @NonNull
  public final TextView courseType;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final NumberProgressBar pb;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView week;

  /**
   * Written only by the subclass's setItem; it stays null until an item is set.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * The parameter order must match the order in which the subclass passes its cast slots; a
   * mismatch puts the wrong view in a field or fails the cast.
   */
  protected ItemScheduleType4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout contain, TextView courseType, QMUIRadiusImageView iv, NumberProgressBar pb,
      TextView teacher, TextView title, TextView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.courseType = courseType;
    this.iv = iv;
    this.pb = pb;
    this.teacher = teacher;
    this.title = title;
    this.week = week;
  }

  /**
   * Implementations store the item and schedule a rebind; null clears the bound texts and image.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    // Returns the stored item without causing a rebind; it is null before any setItem call.
    return mItem;
  }

  @NonNull
  public static ItemScheduleType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params.
    return ViewDataBinding.<ItemScheduleType4Binding>inflateInternal(inflater, R.layout.item_schedule_type4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view detached.
    return ViewDataBinding.<ItemScheduleType4Binding>inflateInternal(inflater, R.layout.item_schedule_type4, null, false, component);
  }

  public static ItemScheduleType4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleType4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_schedule_type4.
    return (ItemScheduleType4Binding)bind(component, view, R.layout.item_schedule_type4);
  }
}
