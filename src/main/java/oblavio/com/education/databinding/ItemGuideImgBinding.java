/*
 * Base type for the item_guide_img binding. The layout has no views with ids, and the binding
 * holds one bindable Integer item that ItemGuideImgBindingImpl shows on its root image as a
 * drawable resource. The inflate overloads go through inflateInternal with the default component
 * unless one is given, and bind casts the binding of an existing view of that layout.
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
 * Binding for R.layout.item_guide_img (a guide page): its one variable, item, is the drawable id
 * of the page's picture. Written from what GuideActivity sets (the binding was missing).
 */
public abstract class ItemGuideImgBinding extends ViewDataBinding {
  /**
   * Boxed so it can be null. ItemGuideImgBindingImpl writes nothing to the image while it is null.
   */
  @Bindable
  protected Integer mItem;

  /**
   * There are no view fields: the only bound view is the root, which the implementation holds
   * privately.
   */
  protected ItemGuideImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Integer item);

  @Nullable
  public Integer getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGuideImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGuideImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the page is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_guide_img, root, attachToRoot, component);
  }

  public static ItemGuideImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGuideImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_guide_img.
    return (ItemGuideImgBinding)bind(component, view, R.layout.item_guide_img);
  }
}
