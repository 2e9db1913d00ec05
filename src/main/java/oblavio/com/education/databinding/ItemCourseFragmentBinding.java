/*
 * Provides the typed handle for the item_course_fragment layout: four public text views (current
 * money, original money, teacher, title) and a bindable CourseFragmentForSearch item. Static
 * inflate overloads build the view tree from the layout, and bind overloads wrap a view already
 * inflated from it. How the item reaches the views is left to whatever implements the abstract
 * setItem. getItem returns the stored item, or null if none has been set.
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

import oblavio.com.education.R;
import oblavio.com.education.model.CourseFragmentForSearch;

public abstract class ItemCourseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentMoney;

  @NonNull
  public final TextView originalMoney;

  @NonNull
  public final TextView teacher;

  @NonNull
  public final TextView title;

  @Bindable
  protected CourseFragmentForSearch mItem;

  /**
   * The four text views arrive already located. Since they share one type, their argument order
   * alone decides which field receives which view.
   */
  protected ItemCourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentMoney, TextView originalMoney, TextView teacher, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentMoney = currentMoney;
    this.originalMoney = originalMoney;
    this.teacher = teacher;
    this.title = title;
  }

  public abstract void setItem(@Nullable CourseFragmentForSearch item);

  @Nullable
  public CourseFragmentForSearch getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; the new view joins root only when attachToRoot is true.
   */
  @NonNull
  public static ItemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseFragmentBinding>inflateInternal(inflater, R.layout.item_course_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, returning a detached root.
   */
  @NonNull
  public static ItemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseFragmentBinding>inflateInternal(inflater, R.layout.item_course_fragment, null, false, component);
  }

  /**
   * The view must have been inflated from item_course_fragment; the library result is cast to this
   * type.
   */
  public static ItemCourseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as bind(View) but with the component given explicitly; the cast fails if the library
   * returns a binding for another layout.
   */
  @Deprecated
  public static ItemCourseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseFragmentBinding)bind(component, view, R.layout.item_course_fragment);
  }
}
