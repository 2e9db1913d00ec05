package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Binding for R.layout.item_study_exam_line. Its only view field, line, is final and is assigned
 * once in the constructor.
 */
public abstract class ItemStudyExamLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout line;

  protected ItemStudyExamLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout line) {
    super(_bindingComponent, _root, _localFieldCount);
    // The line field keeps the exact view instance passed in, and callers read it directly.
    this.line = line;
  }

  @NonNull
  public static ItemStudyExamLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so this overload behaves the same as the deprecated
    // four-argument one when that default is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null so the inflated view has a parent to join.
    return ViewDataBinding.<ItemStudyExamLineBinding>inflateInternal(inflater, R.layout.item_study_exam_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyExamLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout_ params are not resolved until a parent adds it.
    return ViewDataBinding.<ItemStudyExamLineBinding>inflateInternal(inflater, R.layout.item_study_exam_line, null, false, component);
  }

  public static ItemStudyExamLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyExamLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_study_exam_line, or the cast to this type is not valid.
    return (ItemStudyExamLineBinding)bind(component, view, R.layout.item_study_exam_line);
  }
}
