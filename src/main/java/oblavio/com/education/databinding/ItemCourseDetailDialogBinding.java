/*
 * Provides the typed handle for the item_course_detail_dialog layout: a rounded image view, a
 * status text view and a bindable CourseDetailHeadItem.Cycle item. Static inflate overloads create
 * the view tree from the layout, and bind overloads wrap a view already inflated from it. After
 * obtaining an instance, the caller supplies data through setItem, which this abstract class does
 * not implement. getItem returns the last stored item.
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
import oblavio.com.education.model.CourseDetailHeadItem;

public abstract class ItemCourseDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView iv;

  @NonNull
  public final TextView tvDialogStatueName;

  @Bindable
  protected CourseDetailHeadItem.Cycle mItem;

  /**
   * The image and status text view arrive already located by the subclass and stay fixed for the
   * binding's lifetime.
   */
  protected ItemCourseDetailDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView iv, TextView tvDialogStatueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDialogStatueName = tvDialogStatueName;
  }

  public abstract void setItem(@Nullable CourseDetailHeadItem.Cycle item);

  @Nullable
  public CourseDetailHeadItem.Cycle getItem() {
    return mItem;
  }

  /**
   * Inflates with the default component; root provides layout parameters and receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static ItemCourseDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseDetailDialogBinding>inflateInternal(inflater, R.layout.item_course_detail_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static ItemCourseDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseDetailDialogBinding>inflateInternal(inflater, R.layout.item_course_detail_dialog, null, false, component);
  }

  /**
   * The view must come from item_course_detail_dialog; the library result is cast to this type.
   */
  public static ItemCourseDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseDetailDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCourseDetailDialogBinding)bind(component, view, R.layout.item_course_detail_dialog);
  }
}
