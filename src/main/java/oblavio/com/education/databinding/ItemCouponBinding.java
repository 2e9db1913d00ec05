/*
 * Provides the typed handle for the item_coupon layout: seven public views (two images, a card,
 * two text views, a divider view and a linear layout) and a bindable CouponListRequest item. The
 * static inflate overloads create the view tree from the layout, and the bind overloads wrap a
 * view already inflated from it; either way the caller then passes data through setItem, which is
 * abstract here. getItem simply returns whatever mItem currently holds.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.api.request.CouponListRequest;

public abstract class ItemCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCouponType;

  @NonNull
  public final ImageView ivUseNow;

  @NonNull
  public final CardView uoocCarview;

  @NonNull
  public final TextView useConditions;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewLinearlayout;

  @NonNull
  public final TextView viewMoney;

  @Bindable
  protected CouponListRequest mItem;

  /**
   * The views arrive already located by the subclass, and the argument order must match the field
   * assignments below; swapping two views of the same type would compile but bind them to the
   * wrong fields.
   */
  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCouponType, ImageView ivUseNow, CardView uoocCarview, TextView useConditions,
      View viewLine, LinearLayout viewLinearlayout, TextView viewMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCouponType = ivCouponType;
    this.ivUseNow = ivUseNow;
    this.uoocCarview = uoocCarview;
    this.useConditions = useConditions;
    this.viewLine = viewLine;
    this.viewLinearlayout = viewLinearlayout;
    this.viewMoney = viewMoney;
  }

  public abstract void setItem(@Nullable CouponListRequest item);

  @Nullable
  public CouponListRequest getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, null, false, component);
  }

  /**
   * The view must have been inflated from item_coupon; the library result is cast to this type.
   */
  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCouponBinding)bind(component, view, R.layout.item_coupon);
  }
}
