/*
 * Exposes four views of the item_microprofess_cardview_more layout (a RelativeLayout, an
 * ImageView, a TextView and a plain View) together with a MicroProItem variable. Static inflate
 * and bind factories all route to ViewDataBinding, which creates the implementing subclass for
 * this layout id. The implementing subclass stores the item, but none of the layout's views read
 * it. Any change to the exposed views has to come from calling code through the public fields.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class ItemMicroprofessCardviewMoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout expandSwitch;

  @NonNull
  public final ImageView ivDownExp;

  @NonNull
  public final TextView tvExpandState;

  @NonNull
  public final View viewPoint;

  /**
   * Holds the last value passed to setItem. It is null until set, and getItem returns it as
   * stored.
   */
  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  /**
   * Subclasses pass in views they have already located. The fields are final, so the same four
   * view instances stay exposed for the binding's whole life.
   */
  protected ItemMicroprofessCardviewMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout expandSwitch, ImageView ivDownExp,
      TextView tvExpandState, View viewPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandSwitch = expandSwitch;
    this.ivDownExp = ivDownExp;
    this.tvExpandState = tvExpandState;
    this.viewPoint = viewPoint;
  }

  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMicroprofessCardviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCardviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ItemMicroprofessCardviewMoreBinding>inflateInternal(inflater, R.layout.item_microprofess_cardview_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroprofessCardviewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parent-less overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCardviewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemMicroprofessCardviewMoreBinding>inflateInternal(inflater, R.layout.item_microprofess_cardview_more, null, false, component);
  }

  public static ItemMicroprofessCardviewMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroprofessCardviewMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from item_microprofess_cardview_more.
    return (ItemMicroprofessCardviewMoreBinding)bind(component, view, R.layout.item_microprofess_cardview_more);
  }
}
