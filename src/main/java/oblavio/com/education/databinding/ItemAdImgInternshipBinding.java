/*
 * Declares the typed binding for the internship advert layout: a public RatioImageView named iv
 * and a bindable AdItem that a subclass sets. The static inflate overloads inflate that layout
 * resource through the library and return its binding, and bind attaches to a view already
 * inflated from it. Every overload that lacks a component argument forwards with DataBindingUtil's
 * default component.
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
import oblavio.com.education.model.InternshipEntrance;
import oblavio.com.education.utils.view.RatioImageView;

public abstract class ItemAdImgInternshipBinding extends ViewDataBinding {
  @NonNull
  public final oblavio.com.education.utils.view.RatioImageView iv;

  /**
   * Protected so that the subclass setItem can write it and getItem can read it; null until set.
   */
  @Bindable
  protected InternshipEntrance.AdItem mItem;

  protected ItemAdImgInternshipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stores the view the subclass picked from the mapped bindings, so iv stays fixed for the
    // binding's life.
    this.iv = iv;
  }

  public abstract void setItem(@Nullable InternshipEntrance.AdItem Item);

  @Nullable
  public InternshipEntrance.AdItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdImgInternshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgInternshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass through unchanged, so with attachToRoot false root still lends
    // its layout parameters.
    return ViewDataBinding.<ItemAdImgInternshipBinding>inflateInternal(inflater, R.layout.item_ad_img_internship, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdImgInternshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgInternshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdImgInternshipBinding>inflateInternal(inflater, R.layout.item_ad_img_internship, null, false, component);
  }

  public static ItemAdImgInternshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdImgInternshipBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the library using this layout's resource id and casts the
    // result.
    return (ItemAdImgInternshipBinding)bind(component, view, R.layout.item_ad_img_internship);
  }
}
