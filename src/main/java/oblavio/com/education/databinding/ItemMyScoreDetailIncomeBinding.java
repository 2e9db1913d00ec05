/*
 * Declares the views and the item variable of a score detail row, along with static factories
 * built on the item_my_score_detail_income layout. The inflate and bind methods without a
 * component pass DataBindingUtil's default component to their deprecated overloads. Those call the
 * library's inflateInternal or bind. The subclass's setItem assigns the item field, and getItem
 * reads it back.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.MyScoreDetailInComeItem;

public abstract class ItemMyScoreDetailIncomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  /**
   * The container is exposed for callers even though the subclass in this package writes no value
   * to it.
   */
  @NonNull
  public final ConstraintLayout mContain;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * This is null until setItem is called, and getItem returns it unchanged.
   */
  @Bindable
  protected MyScoreDetailInComeItem mItem;

  /**
   * The views are passed in already located. The subclass fills count, month, name and time from
   * the item.
   */
  protected ItemMyScoreDetailIncomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView count, ConstraintLayout mContain, TextView month, TextView name,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.mContain = mContain;
    this.month = month;
    this.name = name;
    this.time = time;
  }

  public abstract void setItem(@Nullable MyScoreDetailInComeItem item);

  @Nullable
  public MyScoreDetailInComeItem getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is true, the row is added to root. When it is false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ItemMyScoreDetailIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreDetailIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyScoreDetailIncomeBinding>inflateInternal(inflater, R.layout.item_my_score_detail_income, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemMyScoreDetailIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreDetailIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyScoreDetailIncomeBinding>inflateInternal(inflater, R.layout.item_my_score_detail_income, null, false, component);
  }

  @NonNull
  public static ItemMyScoreDetailIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_my_score_detail_income.
   */
  @NonNull
  @Deprecated
  public static ItemMyScoreDetailIncomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMyScoreDetailIncomeBinding)bind(component, view, R.layout.item_my_score_detail_income);
  }
}
