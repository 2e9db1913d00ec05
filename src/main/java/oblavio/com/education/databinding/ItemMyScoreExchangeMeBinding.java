/*
 * Holds typed references to the views of item_my_score_exchange_me and an optional
 * MyScoreExchangeMeItem. The concrete subclass returned by inflate or bind renders that item into
 * the name, image, original, status and fuliLabel views. Views are located once and kept in final
 * fields; only the item changes over the life of the binding.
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
import oblavio.com.education.model.MyScoreExchangeMeItem;

public abstract class ItemMyScoreExchangeMeBinding extends ViewDataBinding {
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
  public final TextView status;

  /**
   * Item last given to setItem and read back by getItem; it is null before the first call.
   */
  @Bindable
  protected MyScoreExchangeMeItem mItem;

  /**
   * Subclasses must pass views in exactly this order; swapping two views of the same type would
   * still compile but would bind text to the wrong view.
   */
  protected ItemMyScoreExchangeMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView fuliLabel, QMUIRadiusImageView iv, ConstraintLayout mContain,
      TextView name, TextView original, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fuliLabel = fuliLabel;
    this.iv = iv;
    this.mContain = mContain;
    this.name = name;
    this.original = original;
    this.status = status;
  }

  public abstract void setItem(@Nullable MyScoreExchangeMeItem item);

  @Nullable
  public MyScoreExchangeMeItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyScoreExchangeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreExchangeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; when attachToRoot is true, the inflated view is also added
    // to it.
    return ViewDataBinding.<ItemMyScoreExchangeMeBinding>inflateInternal(inflater, R.layout.item_my_score_exchange_me, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyScoreExchangeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreExchangeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<ItemMyScoreExchangeMeBinding>inflateInternal(inflater, R.layout.item_my_score_exchange_me, null, false, component);
  }

  public static ItemMyScoreExchangeMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyScoreExchangeMeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from item_my_score_exchange_me.
    return (ItemMyScoreExchangeMeBinding)bind(component, view, R.layout.item_my_score_exchange_me);
  }
}
