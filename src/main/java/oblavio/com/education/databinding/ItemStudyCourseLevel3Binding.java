/*
 * Exposes the views of the item_study_course_level3 layout as typed fields and produces instances
 * either by inflating that layout or by wrapping a root view that was already inflated from it.
 * Every inflate and bind overload ends in a call into ViewDataBinding with this layout id, and the
 * overloads without a component argument first supply DataBindingUtil.getDefaultComponent(), which
 * stays null until a default component is set globally.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Abstract with a protected constructor, so callers get an instance only through the static
 * inflate and bind factories, which hand back the concrete binding that data binding creates for
 * this layout.
 */
public abstract class ItemStudyCourseLevel3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView mTitle;

  protected ItemStudyCourseLevel3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout line, TextView mTitle) {
    // The local field count tells ViewDataBinding how many observable variables this binding
    // tracks for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    // The view references are final and are assigned once here, so each field keeps pointing at
    // the same child view for the binding's whole life, even across rebinds.
    this.arrow = arrow;
    this.line = line;
    this.mTitle = mTitle;
  }

  @NonNull
  public static ItemStudyCourseLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters for
    // the inflated view, and the caller must add the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyCourseLevel3Binding>inflateInternal(inflater, R.layout.item_study_course_level3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyCourseLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStudyCourseLevel3Binding>inflateInternal(inflater, R.layout.item_study_course_level3, null, false, component);
  }

  public static ItemStudyCourseLevel3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyCourseLevel3Binding bind(@NonNull View view, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent is rejected by ViewDataBinding with
    // an IllegalArgumentException before binding, which is the risk of the Object-typed parameter.
    return (ItemStudyCourseLevel3Binding)bind(component, view, R.layout.item_study_course_level3);
  }
}
