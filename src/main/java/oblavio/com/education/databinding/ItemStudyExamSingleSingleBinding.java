/*
 * Gives typed access to the radio button, the rich content view and the item container in the
 * item_study_exam_single_single layout. It has the same field set and the same factory pattern as
 * the multiple-choice item binding, but it always names its own layout id. The inflate overloads
 * create the view tree and the binding together, while bind attaches a binding to a tree that
 * already exists. All of them fall back to DataBindingUtil's global default component unless a
 * component is passed explicitly.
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
 * Instances come only from the static factories, because this class cannot be constructed from
 * outside.
 */
public abstract class ItemStudyExamSingleSingleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btn;

  @NonNull
  public final ExamCenterRichView content;

  @NonNull
  public final LinearLayout itemLayout;

  protected ItemStudyExamSingleSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton btn, ExamCenterRichView content, LinearLayout itemLayout) {
    // The superclass receives the root view and the number of observable variables that it will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set exactly once in this constructor, so it never needs a null
    // recheck after construction.
    this.btn = btn;
    this.content = content;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static ItemStudyExamSingleSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no effect, and the inflated view comes back detached with
    // its XML layout parameters ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamSingleSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyExamSingleSingleBinding>inflateInternal(inflater, R.layout.item_study_exam_single_single, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyExamSingleSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamSingleSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root-less overload always inflates without a parent, so a caller that places the view
    // inside a list or container must supply suitable layout parameters itself.
    return ViewDataBinding.<ItemStudyExamSingleSingleBinding>inflateInternal(inflater, R.layout.item_study_exam_single_single, null, false, component);
  }

  public static ItemStudyExamSingleSingleBinding bind(@NonNull View view) {
    // Uses the global default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyExamSingleSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed here must be the root of a view tree already inflated from
    // item_study_exam_single_single, since the binding is resolved for this layout id.
    return (ItemStudyExamSingleSingleBinding)bind(component, view, R.layout.item_study_exam_single_single);
  }
}
