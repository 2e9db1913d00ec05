/*
 * Gives typed access to the item_internshiip_recycleview layout: one RecyclerView field and a
 * bindable VeryChoosy item. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component. A subclass
 * supplies setItem; getItem returns whatever mItem holds.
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

/**
 * Base binding type for item_internshiip_recycleview: the views ItemInternshiipRecycleviewBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ItemInternshiipRecycleviewBinding extends ViewDataBinding {
  /**
   * Returned by getItem; it is null until a subclass stores an item here.
   */
  @Bindable
  protected oblavio.com.education.model.InternshipEntrance.VeryChoosy mItem;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mRecycleView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and is the number of observable fields
   * the subclass tracks; mRecycleView is the list view the subclass found.
   */
  protected ItemInternshiipRecycleviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView mRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecycleView = mRecycleView;
  }

  public abstract void setItem(@Nullable oblavio.com.education.model.InternshipEntrance.VeryChoosy item);

  @Nullable
  public oblavio.com.education.model.InternshipEntrance.VeryChoosy getItem() {
    return mItem;
  }

  @NonNull
  public static ItemInternshiipRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInternshiipRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_internshiip_recycleview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInternshiipRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInternshiipRecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_internshiip_recycleview, null, false, component);
  }

  public static ItemInternshiipRecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemInternshiipRecycleviewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class from the layout id, so view must be this
    // layout's root for the cast to hold.
    return (ItemInternshiipRecycleviewBinding)bind(component, view, R.layout.item_internshiip_recycleview);
  }
}
