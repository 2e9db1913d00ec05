/*
 * Exposes the RecyclerView of the item_microprofess_recycleview layout as mRecycleView, along with
 * a MicroProItem variable that an implementing subclass receives through setItem. Static inflate
 * and bind factories resolve through ViewDataBinding by this layout id, and overloads without a
 * component use DataBindingUtil's default. Nothing in this class configures the RecyclerView, so
 * its adapter and layout manager must come from code that holds the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import oblavio.com.education.R;
import oblavio.com.education.model.MicroProfessmEntrance;

public abstract class ItemMicroprofessRecycleviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecycleView;

  /**
   * Holds the last value passed to setItem. It is null until set, and getItem returns it
   * unchanged.
   */
  @Bindable
  protected MicroProfessmEntrance.MicroProItem mItem;

  /**
   * Subclasses pass the located RecyclerView, which stays fixed in a final field for the binding's
   * life.
   */
  protected ItemMicroprofessRecycleviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecycleView = mRecycleView;
  }

  public abstract void setItem(@Nullable MicroProfessmEntrance.MicroProItem item);

  @Nullable
  public MicroProfessmEntrance.MicroProItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMicroprofessRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemMicroprofessRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemMicroprofessRecycleviewBinding>inflateInternal(inflater, R.layout.item_microprofess_recycleview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMicroprofessRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemMicroprofessRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached root view that the caller must add to a container.
    return ViewDataBinding.<ItemMicroprofessRecycleviewBinding>inflateInternal(inflater, R.layout.item_microprofess_recycleview, null, false, component);
  }

  public static ItemMicroprofessRecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemMicroprofessRecycleviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an item_microprofess_recycleview layout.
    return (ItemMicroprofessRecycleviewBinding)bind(component, view, R.layout.item_microprofess_recycleview);
  }
}
