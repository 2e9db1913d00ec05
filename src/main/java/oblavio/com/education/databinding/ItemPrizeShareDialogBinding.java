/*
 * Declares the typed view holder for the item_prize_share_dialog layout. It exposes two image
 * views and one text view, and carries no data variable. Static inflate overloads create the
 * layout with or without a parent and with a given or default binding component. bind attaches the
 * holder to a view already inflated from this layout, and the concrete subclass finds the views.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public abstract class ItemPrizeShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView get;

  @NonNull
  public final TextView title3;

  /**
   * Stores the three views the subclass found. Nothing is bound into them, so their content comes
   * from the layout or from callers.
   */
  protected ItemPrizeShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView get, TextView title3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.get = get;
    this.title3 = title3;
  }

  /**
   * Uses the default component. attachToRoot chooses between adding the layout to root and only
   * borrowing its layout parameters.
   */
  @NonNull
  public static ItemPrizeShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking a component; the layout id is always item_prize_share_dialog.
   */
  @NonNull
  @Deprecated
  public static ItemPrizeShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrizeShareDialogBinding>inflateInternal(inflater, R.layout.item_prize_share_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemPrizeShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrizeShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrizeShareDialogBinding>inflateInternal(inflater, R.layout.item_prize_share_dialog, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout; the cast assumes the binding found is of this
   * type.
   */
  public static ItemPrizeShareDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrizeShareDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrizeShareDialogBinding)bind(component, view, R.layout.item_prize_share_dialog);
  }
}
