/*
 * Binds the item_study_course_level2 layout, exposing an ImageView arrow, a LinearLayout named
 * line and a TextView title as final fields. Callers get an instance from an inflate overload,
 * which loads R.layout.item_study_course_level2 through ViewDataBinding, or from bind on an
 * existing view of that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants.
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

public abstract class ItemStudyCourseLevel2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView mTitle;

  /**
   * Stores the three views; line is typed as LinearLayout here, so callers may treat it as a
   * container.
   */
  protected ItemStudyCourseLevel2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, LinearLayout line, TextView mTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.line = line;
    this.mTitle = mTitle;
  }

  @NonNull
  public static ItemStudyCourseLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated item to root; false returns it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyCourseLevel2Binding>inflateInternal(inflater, R.layout.item_study_course_level2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyCourseLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<ItemStudyCourseLevel2Binding>inflateInternal(inflater, R.layout.item_study_course_level2, null, false, component);
  }

  public static ItemStudyCourseLevel2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCourseLevel2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_study_course_level2.
    return (ItemStudyCourseLevel2Binding)bind(component, view, R.layout.item_study_course_level2);
  }
}
