/*
 * Holds typed references to the three views of the activity_coupon_list layout: a LinearLayout
 * root, a RefreshCustomerLayout and a QMUITopBar. The inflate overloads build the tree from that
 * layout, and the bind overloads wrap a tree that was already inflated. Every path ends in
 * ViewDataBinding, which creates the concrete subclass that supplies the views through the
 * protected constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityCouponListBinding extends ViewDataBinding {
  /**
   * Root container; subclasses take it from binding slot 0.
   */
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * The three final fields are set only here, and a subclass must pass them in parameter order.
   */
  protected ActivityCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContain, RefreshCustomerLayout mRefreshLayout, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mRefreshLayout = mRefreshLayout;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches an inflate with a null parent and attachToRoot false, leaving the caller to attach
    // the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, null, false, component);
  }

  public static ActivityCouponListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponListBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by the activity_coupon_list layout id, so the view must come
    // from that layout for the cast to hold.
    return (ActivityCouponListBinding)bind(component, view, R.layout.activity_coupon_list);
  }
}
