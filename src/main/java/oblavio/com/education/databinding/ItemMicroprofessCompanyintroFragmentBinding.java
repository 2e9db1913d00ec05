/*
 * Exposes the image view and two text views of the item_microprofess_companyintro_fragment layout,
 * plus a MicroProItem variable that the implementing subclass maps onto those views. Factories
 * either inflate the layout or bind an existing view. Each one ends in a ViewDataBinding call
 * keyed by this layout id, so the library returns the matching subclass. Callers set the item
 * after creating the binding, and the image and both texts update on the following rebind.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class ItemMicroprofessCompanyintroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView mQmuiImage;

  @NonNull
  public final TextView tvCompanyDesc;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * Holds the last value passed to setItem. It is null until set, and getItem returns it
   * unchanged.
   */
  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  /**
   * Subclasses supply the three views already located in the inflated layout. They are kept in
   * final fields, so callers can reach them directly.
   */
  protected ItemMicroprofessCompanyintroFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView mQmuiImage, TextView tvCompanyDesc,
      TextView tvCompanyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mQmuiImage = mQmuiImage;
    this.tvCompanyDesc = tvCompanyDesc;
    this.tvCompanyName = tvCompanyName;
  }

  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMicroprofessCompanyintroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCompanyintroFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // yet in the hierarchy.
    return ViewDataBinding.<ItemMicroprofessCompanyintroFragmentBinding>inflateInternal(inflater, R.layout.item_microprofess_companyintro_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroprofessCompanyintroFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parent-less inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessCompanyintroFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach give a detached root view that the caller must place.
    return ViewDataBinding.<ItemMicroprofessCompanyintroFragmentBinding>inflateInternal(inflater, R.layout.item_microprofess_companyintro_fragment, null, false, component);
  }

  public static ItemMicroprofessCompanyintroFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroprofessCompanyintroFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must come from item_microprofess_companyintro_fragment, or the cast on the returned
    // binding does not hold.
    return (ItemMicroprofessCompanyintroFragmentBinding)bind(component, view, R.layout.item_microprofess_companyintro_fragment);
  }
}
