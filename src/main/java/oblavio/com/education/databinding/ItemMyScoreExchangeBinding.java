/*
 * Holds typed references to the views of the item_my_score_exchange layout and an optional
 * MyScoreExchangeItem that a subclass renders into them. Callers get an instance through inflate
 * or bind, which pass the layout resource to the data binding library. The library returns the
 * concrete subclass, whose setItem stores the item and schedules a rebind. Every view field is
 * final and is set once in the constructor.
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.MyScoreExchangeItem;

public abstract class ItemMyScoreExchangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView fuliLabel;

  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final ConstraintLayout mContain;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView original;

  @NonNull
  public final TextView score;

  /**
   * Last item passed to setItem, returned unchanged by getItem; it is null until setItem is first
   * called.
   */
  @Bindable
  protected MyScoreExchangeItem mItem;

  /**
   * Only subclasses call this, with views already located in the inflated layout; the argument
   * order must match the order in which the subclass passes them.
   */
  protected ItemMyScoreExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView count, TextView fuliLabel, QMUIRadiusImageView iv, ConstraintLayout mContain,
      TextView name, TextView original, TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.fuliLabel = fuliLabel;
    this.iv = iv;
    this.mContain = mContain;
    this.name = name;
    this.original = original;
    this.score = score;
  }

  public abstract void setItem(@Nullable MyScoreExchangeItem item);

  @Nullable
  public MyScoreExchangeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; when attachToRoot is true, the inflated view is also added
    // to root.
    return ViewDataBinding.<ItemMyScoreExchangeBinding>inflateInternal(inflater, R.layout.item_my_score_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyScoreExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view gets no layout params from a container and is not
    // attached to one.
    return ViewDataBinding.<ItemMyScoreExchangeBinding>inflateInternal(inflater, R.layout.item_my_score_exchange, null, false, component);
  }

  public static ItemMyScoreExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyScoreExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only for a view that came from
    // item_my_score_exchange.
    return (ItemMyScoreExchangeBinding)bind(component, view, R.layout.item_my_score_exchange);
  }
}
