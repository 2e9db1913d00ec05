/*
 * Provides the typed binding for a layout whose root is a round linear layout exposed as
 * contentLayout, together with a bindable AuthSelItem. The setter is left abstract. The static
 * inflate and bind overloads hand this layout's resource id to the library and cast the binding it
 * returns.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.AuthSelItem;

public abstract class ItemAuthSelBinding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout contentLayout;

  /**
   * Null until the subclass setItem stores an item; getItem returns it as is.
   */
  @Bindable
  protected AuthSelItem mItem;

  protected ItemAuthSelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundLinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Holds the root view that the subclass constructor takes from slot 0.
    this.contentLayout = contentLayout;
  }

  public abstract void setItem(@Nullable AuthSelItem Item);

  @Nullable
  public AuthSelItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAuthSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuthSelBinding>inflateInternal(inflater, R.layout.item_auth_sel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuthSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuthSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ItemAuthSelBinding>inflateInternal(inflater, R.layout.item_auth_sel, null, false, component);
  }

  public static ItemAuthSelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuthSelBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (ItemAuthSelBinding)bind(component, view, R.layout.item_auth_sel);
  }
}
