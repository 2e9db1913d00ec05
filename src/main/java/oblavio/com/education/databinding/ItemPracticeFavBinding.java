/*
 * Declares the typed view holder for the item_practice_fav layout. It exposes the layout's seven
 * text views, the rounded container and a guideline as final public fields, and holds the
 * PracticeCastItem shown in them. Static inflate and bind overloads create or attach an instance
 * through ViewDataBinding. ItemPracticeFavBindingImpl supplies setItem, which writes mItem and
 * schedules the views to be refreshed.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.PracticeCastItem;

public abstract class ItemPracticeFavBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyName;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView requireDay;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalDay;

  @NonNull
  public final Guideline v1;

  /**
   * Holds the item that getItem returns. Only subclasses write it, so callers change it through
   * setItem, which also marks the views for rebinding.
   */
  @Bindable
  protected PracticeCastItem mItem;

  /**
   * Stores each view already found in the inflated layout, once. The parameter order here is the
   * order a subclass must pass the views in.
   */
  protected ItemPracticeFavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyName, RoundLinearLayout contentLayout, TextView jobName, TextView money,
      TextView place, TextView requireDay, TextView time, TextView totalDay, Guideline v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.contentLayout = contentLayout;
    this.jobName = jobName;
    this.money = money;
    this.place = place;
    this.requireDay = requireDay;
    this.time = time;
    this.totalDay = totalDay;
    this.v1 = v1;
  }

  public abstract void setItem(@Nullable PracticeCastItem item);

  @Nullable
  public PracticeCastItem getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ItemPracticeFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the layout id is always item_practice_fav.
   */
  @NonNull
  @Deprecated
  public static ItemPracticeFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeFavBinding>inflateInternal(inflater, R.layout.item_practice_fav, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ItemPracticeFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeFavBinding>inflateInternal(inflater, R.layout.item_practice_fav, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one. The cast assumes
   * that the binding found for the view is of this type.
   */
  public static ItemPracticeFavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPracticeFavBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPracticeFavBinding)bind(component, view, R.layout.item_practice_fav);
  }
}
