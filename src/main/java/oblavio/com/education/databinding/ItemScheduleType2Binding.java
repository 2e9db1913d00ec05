/*
 * Gives typed access to the views of the item_schedule_type2 layout: two ImageViews, a
 * RelativeLayout container and a title TextView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_schedule_type2, and the bind overloads wrap
 * an inflated view. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * There is no bindable variable, so callers set view contents through the fields directly.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemScheduleType2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final RelativeLayout contain;

  @NonNull
  public final TextView title;

  /**
   * The parameter order arrow, bgIv, contain, title is the order in which the subclass passes its
   * cast slots; a mismatch would store the wrong view in a field, or fail the cast.
   */
  protected ItemScheduleType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView bgIv, RelativeLayout contain, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bgIv = bgIv;
    this.contain = contain;
    this.title = title;
  }

  @NonNull
  public static ItemScheduleType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout params and the view is not added to
    // it.
    return ViewDataBinding.<ItemScheduleType2Binding>inflateInternal(inflater, R.layout.item_schedule_type2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScheduleType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has no parent layout params until it is attached.
    return ViewDataBinding.<ItemScheduleType2Binding>inflateInternal(inflater, R.layout.item_schedule_type2, null, false, component);
  }

  public static ItemScheduleType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleType2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_schedule_type2.
    return (ItemScheduleType2Binding)bind(component, view, R.layout.item_schedule_type2);
  }
}
