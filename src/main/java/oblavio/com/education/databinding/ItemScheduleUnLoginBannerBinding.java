/*
 * Typed view holder for the item_schedule_un_login_banner layout, exposing its RoundLinearLayout
 * as contain and its QMUIRadiusImageView as iv. The static factories either inflate that layout or
 * wrap a view already inflated from it. Each public factory forwards to its deprecated twin,
 * passing DataBindingUtil's default component. That twin hands the work to ViewDataBinding, which
 * builds the concrete subclass and fills both fields.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

public abstract class ItemScheduleUnLoginBannerBinding extends ViewDataBinding {
  public final RoundLinearLayout contain;

  public final QMUIRadiusImageView iv;

  protected ItemScheduleUnLoginBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundLinearLayout contain, QMUIRadiusImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contain = contain;
    this.iv = iv;
  }

  /**
   * Inflates the layout under parent. When attachToParent is true the new view is also added to
   * parent; otherwise parent only supplies layout params.
   */
  public static ItemScheduleUnLoginBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleUnLoginBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<ItemScheduleUnLoginBannerBinding>inflateInternal(inflater, R.layout.item_schedule_un_login_banner, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from any
   * container.
   */
  public static ItemScheduleUnLoginBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleUnLoginBannerBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<ItemScheduleUnLoginBannerBinding>inflateInternal(inflater, R.layout.item_schedule_un_login_banner, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout. The cast in the two-argument form expects that
   * view to come from item_schedule_un_login_banner.
   */
  public static ItemScheduleUnLoginBannerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleUnLoginBannerBinding bind(View view,
      Object bindingComponent) {
    return (ItemScheduleUnLoginBannerBinding)bind(bindingComponent, view, R.layout.item_schedule_un_login_banner);
  }
}
