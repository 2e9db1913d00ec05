/*
 * Gives typed access to the views of the item_schedule_type1 layout: a RelativeLayout container
 * and two text views. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_schedule_type1, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The class declares no
 * bindable variable, so it only exposes views and has no data setter.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemScheduleType1Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contain;

  @NonNull
  public final TextView courseSel;

  @NonNull
  public final TextView title;

  /**
   * The three view fields are final and set only here, so they point at the same views for the
   * binding's whole life; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemScheduleType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contain, TextView courseSel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.courseSel = courseSel;
    this.title = title;
  }

  @NonNull
  public static ItemScheduleType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ItemScheduleType1Binding>inflateInternal(inflater, R.layout.item_schedule_type1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached and without parent
    // layout params until a caller adds it.
    return ViewDataBinding.<ItemScheduleType1Binding>inflateInternal(inflater, R.layout.item_schedule_type1, null, false, component);
  }

  public static ItemScheduleType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleType1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from item_schedule_type1, since the lookup is keyed
    // by that layout id.
    return (ItemScheduleType1Binding)bind(component, view, R.layout.item_schedule_type1);
  }
}
