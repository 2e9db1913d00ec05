/*
 * Binding for the item_microprofess_other layout that exposes no views, only a MicroProItem
 * variable with a getter and an abstract setter. Its static inflate and bind factories resolve
 * through ViewDataBinding to the subclass for this layout id. Overloads without a component use
 * DataBindingUtil's default. Callers reach the inflated view through getRoot on the returned
 * binding.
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

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class ItemMicroprofessOtherBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setItem. It stays null until set, and getItem returns it as
   * stored.
   */
  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  /**
   * The only state passed up is the root view and the local field count, since the layout exposes
   * no named views.
   */
  protected ItemMicroprofessOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMicroprofessOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the view is added to root or only sized with root's layout
    // parameters.
    return ViewDataBinding.<ItemMicroprofessOtherBinding>inflateInternal(inflater, R.layout.item_microprofess_other, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroprofessOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached.
    return ViewDataBinding.<ItemMicroprofessOtherBinding>inflateInternal(inflater, R.layout.item_microprofess_other, null, false, component);
  }

  public static ItemMicroprofessOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroprofessOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to have been inflated from item_microprofess_other.
    return (ItemMicroprofessOtherBinding)bind(component, view, R.layout.item_microprofess_other);
  }
}
