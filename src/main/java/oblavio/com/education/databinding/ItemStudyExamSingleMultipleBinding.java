/*
 * Wraps the item_study_exam_single_multiple layout and holds its radio button, its rich content
 * view and its item container as fields fixed at construction. Callers either inflate the layout
 * through an inflate overload, optionally into a parent, or wrap an existing root through bind.
 * Each path forwards this layout id and a binding component to ViewDataBinding. The overloads
 * without a component take it from DataBindingUtil.getDefaultComponent().
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.utils.exam.ExamCenterRichView;

/**
 * Only the static factories produce instances, because the constructor is protected and the class
 * is abstract.
 */
public abstract class ItemStudyExamSingleMultipleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btn;

  @NonNull
  public final ExamCenterRichView content;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Takes child views that the caller has already located, and stores them as they are without any
   * lookup or null check.
   */
  protected ItemStudyExamSingleMultipleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btn, ExamCenterRichView content, LinearLayout itemLayout) {
    // Registers the root view and the count of observable local fields with ViewDataBinding before
    // the view fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.content = content;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static ItemStudyExamSingleMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry point routes through the Object-typed overload, so both paths share
    // the same inflation code.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamSingleMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyExamSingleMultipleBinding>inflateInternal(inflater, R.layout.item_study_exam_single_multiple, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyExamSingleMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamSingleMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout width and height on the XML root are
    // not resolved against any container until the caller adds the view somewhere.
    return ViewDataBinding.<ItemStudyExamSingleMultipleBinding>inflateInternal(inflater, R.layout.item_study_exam_single_multiple, null, false, component);
  }

  public static ItemStudyExamSingleMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyExamSingleMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component argument must be null or a DataBindingComponent, and any other object causes
    // ViewDataBinding to throw IllegalArgumentException.
    return (ItemStudyExamSingleMultipleBinding)bind(component, view, R.layout.item_study_exam_single_multiple);
  }
}
