/*
 * Exposes a typed handle on a layout whose one tracked view is a RatioImageView, plus an item
 * property whose setter subclasses supply. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with the same layout resource, so the object returned is the binding the
 * library builds for that layout. Overloads without a component pass DataBindingUtil's default
 * component.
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
import oblavio.com.education.model.CourseFragmentForSearch;
import oblavio.com.education.utils.view.RatioImageView;

public abstract class ItemAdImgCourseBinding extends ViewDataBinding {
  @NonNull
  public final oblavio.com.education.utils.view.RatioImageView iv;

  /**
   * Holds the last value given to the subclass setItem; getItem returns it, and it is null until
   * one is set.
   */
  @Bindable
  protected CourseFragmentForSearch mItem;

  protected ItemAdImgCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  public abstract void setItem(@Nullable CourseFragmentForSearch Item);

  @Nullable
  public CourseFragmentForSearch getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdImgCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so when attachToRoot is false root can
    // still lend its layout parameters.
    return ViewDataBinding.<ItemAdImgCourseBinding>inflateInternal(inflater, R.layout.item_ad_img_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdImgCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdImgCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached; the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<ItemAdImgCourseBinding>inflateInternal(inflater, R.layout.item_ad_img_course, null, false, component);
  }

  public static ItemAdImgCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdImgCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdImgCourseBinding)bind(component, view, R.layout.item_ad_img_course);
  }
}
