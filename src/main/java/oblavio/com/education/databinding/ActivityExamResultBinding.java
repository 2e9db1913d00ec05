/*
 * Exposes the exam result layout's paper button and top bar as typed fields, and holds the
 * ExamResultItem that the layout shows. setItem is left to the subclass, which stores the item and
 * schedules a rebind. getItem returns the stored value, possibly null. All inflate and bind
 * overloads resolve to ViewDataBinding with R.layout.activity_exam_result, using DataBindingUtil's
 * default component when none is given.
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
import oblavio.com.education.model.ExamResultItem;

/**
 * Base binding type for activity_exam_result (the layout was missing): the paper button, the title
 * bar and the result shown (variable item, BR.item).
 */
public abstract class ActivityExamResultBinding extends ViewDataBinding {
  @NonNull
  public final com.flyco.roundview.RoundTextView mCheckPaper;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * Set only via setItem, so that the change reaches the views. A null item leaves the shown
   * values as they are.
   */
  @Bindable
  protected ExamResultItem mItem;

  /**
   * Only subclasses call this, after mapBindings has found the button and the bar in the tree.
   */
  protected ActivityExamResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.flyco.roundview.RoundTextView mCheckPaper, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCheckPaper = mCheckPaper;
    this.topbar = topbar;
  }

  public abstract void setItem(@Nullable ExamResultItem item);

  @Nullable
  public ExamResultItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the actual inflation. The three-argument overload above reaches it with the default
    // component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so the root gets no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_result, null, false, component);
  }

  public static ActivityExamResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the binding returned for this layout id is of this type.
   */
  public static ActivityExamResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamResultBinding)bind(component, view, R.layout.activity_exam_result);
  }
}
