/*
 * Gives typed access to the item_schedule_type3 views (container, content and title texts, a
 * radius image view and the line view) and holds a ScheduleItem for the layout to display. The
 * subclass implements setItem: it stores the item in mItem and schedules a rebind that pushes the
 * item's fields into the views. getItem reads mItem back. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_schedule_type3, and the bind overloads wrap a
 * view that is already inflated.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.ScheduleItem;

public abstract class ItemScheduleType3Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contain;

  @NonNull
  public final TextView content;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  /**
   * Written only by the subclass's setItem; it stays null until a caller sets an item, and null is
   * allowed.
   */
  @Bindable
  protected ScheduleItem mItem;

  /**
   * The parameter order is the order in which the subclass passes its cast slots, so it must match
   * the slot numbers used there.
   */
  protected ItemScheduleType3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contain, TextView content, QMUIRadiusImageView iv, View line, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.content = content;
    this.iv = iv;
    this.line = line;
    this.title = title;
  }

  /**
   * Implementations store the item and schedule a rebind; passing null is allowed.
   */
  public abstract void setItem(@Nullable ScheduleItem item);

  @Nullable
  public ScheduleItem getItem() {
    // Returns the stored item without triggering a rebind; it is null before any setItem call.
    return mItem;
  }

  @NonNull
  public static ItemScheduleType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params.
    return ViewDataBinding.<ItemScheduleType3Binding>inflateInternal(inflater, R.layout.item_schedule_type3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the view detached.
    return ViewDataBinding.<ItemScheduleType3Binding>inflateInternal(inflater, R.layout.item_schedule_type3, null, false, component);
  }

  public static ItemScheduleType3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleType3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_schedule_type3.
    return (ItemScheduleType3Binding)bind(component, view, R.layout.item_schedule_type3);
  }
}
