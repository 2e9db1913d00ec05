/*
 * Declares the typed view holder for the item_practice_manager layout. It exposes three text
 * views, the rounded container and a guideline, together with the PracticeCastItem they display.
 * Static inflate and bind overloads create or attach an instance through ViewDataBinding with
 * either the default or a given binding component. setItem is left to
 * ItemPracticeManagerBindingImpl, which stores mItem and schedules a refresh.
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

public abstract class ItemPracticeManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView castName;

  @NonNull
  public final RoundLinearLayout contentLayout;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView time;

  @NonNull
  public final Guideline v1;

  /**
   * Set only by subclasses. getItem returns whatever setItem last stored, including null.
   */
  @Bindable
  protected PracticeCastItem mItem;

  /**
   * The parameter order fixes which looked-up view becomes which field; subclasses must pass the
   * views in this order.
   */
  protected ItemPracticeManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView castName, RoundLinearLayout contentLayout, TextView jobName, TextView time,
      Guideline v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castName = castName;
    this.contentLayout = contentLayout;
    this.jobName = jobName;
    this.time = time;
    this.v1 = v1;
  }

  public abstract void setItem(@Nullable PracticeCastItem item);

  @Nullable
  public PracticeCastItem getItem() {
    return mItem;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new layout is added to root or
   * only takes layout parameters from it.
   */
  @NonNull
  public static ItemPracticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking a component; the layout id is always item_practice_manager.
   */
  @NonNull
  @Deprecated
  public static ItemPracticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeManagerBinding>inflateInternal(inflater, R.layout.item_practice_manager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static ItemPracticeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPracticeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPracticeManagerBinding>inflateInternal(inflater, R.layout.item_practice_manager, null, false, component);
  }

  /**
   * Attaches to an existing view of this layout; the cast assumes the binding found is of this
   * type.
   */
  public static ItemPracticeManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPracticeManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPracticeManagerBinding)bind(component, view, R.layout.item_practice_manager);
  }
}
