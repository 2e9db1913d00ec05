/*
 * Holds typed references to the close image and the contentLayout RecyclerView of
 * item_my_score_order_detail_express, a layout with no data variables. inflate and bind pass the
 * layout resource to the data binding library, which returns an instance of this type with both
 * fields filled.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import oblavio.com.education.R;

public abstract class ItemMyScoreOrderDetailExpressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView contentLayout;

  /**
   * Both views arrive already located in the inflated layout and stay fixed from then on.
   */
  protected ItemMyScoreOrderDetailExpressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, RecyclerView contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ItemMyScoreOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params; when attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<ItemMyScoreOrderDetailExpressBinding>inflateInternal(inflater, R.layout.item_my_score_order_detail_express, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyScoreOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreOrderDetailExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemMyScoreOrderDetailExpressBinding>inflateInternal(inflater, R.layout.item_my_score_order_detail_express, null, false, component);
  }

  public static ItemMyScoreOrderDetailExpressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyScoreOrderDetailExpressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_my_score_order_detail_express.
    return (ItemMyScoreOrderDetailExpressBinding)bind(component, view, R.layout.item_my_score_order_detail_express);
  }
}
