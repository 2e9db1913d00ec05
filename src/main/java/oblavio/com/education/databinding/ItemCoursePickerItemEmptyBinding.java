/*
 * Declares the binding type for the empty course-picker row. Its two public fields expose views
 * found in that layout. The static inflate methods build the view tree from the layout resource,
 * and the bind methods attach to a view already built from it. The concrete subclass fills the
 * fields through the protected constructor.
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

import oblavio.com.education.R;

public abstract class ItemCoursePickerItemEmptyBinding extends ViewDataBinding {
  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final TextView message;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ItemCoursePickerItemEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView mStart, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStart = mStart;
    this.message = message;
  }

  @NonNull
  public static ItemCoursePickerItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePickerItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemCoursePickerItemEmptyBinding>inflateInternal(inflater, R.layout.item_course_picker_item_empty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCoursePickerItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoursePickerItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemCoursePickerItemEmptyBinding>inflateInternal(inflater, R.layout.item_course_picker_item_empty, null, false, bindingComponent);
  }

  public static ItemCoursePickerItemEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoursePickerItemEmptyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Finds or creates the binding for a view inflated from this layout and casts it, so the view
    // must come from that layout.
    return (ItemCoursePickerItemEmptyBinding)bind(bindingComponent, view, R.layout.item_course_picker_item_empty);
  }
}
