/*
 * Binds the item_course_picker_empty layout, exposing its radius image, two TextViews, a plain
 * divider View and a SuperTextView as final fields. Inflate overloads create a new hierarchy of
 * that layout, and bind wraps an existing one. Each call without an explicit component uses
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload, which calls into
 * ViewDataBinding with R.layout.item_course_picker_empty.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;

public abstract class ItemCoursePickerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final TextView label;

  @NonNull
  public final View line;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final TextView message;

  /**
   * Views arrive in the order ivHead, label, line, mStart, message; label and message are both
   * TextView, so swapping them would still compile but would bind the wrong views.
   */
  protected ItemCoursePickerEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUIRadiusImageView ivHead, TextView label, View line,
      SuperTextView mStart, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.label = label;
    this.line = line;
    this.mStart = mStart;
    this.message = message;
  }

  @NonNull
  public static ItemCoursePickerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot controls whether the item is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePickerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoursePickerEmptyBinding>inflateInternal(inflater, R.layout.item_course_picker_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoursePickerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePickerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item gets no layout parameters from a container.
    return ViewDataBinding.<ItemCoursePickerEmptyBinding>inflateInternal(inflater, R.layout.item_course_picker_empty, null, false, component);
  }

  public static ItemCoursePickerEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoursePickerEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from item_course_picker_empty.
    return (ItemCoursePickerEmptyBinding)bind(component, view, R.layout.item_course_picker_empty);
  }
}
