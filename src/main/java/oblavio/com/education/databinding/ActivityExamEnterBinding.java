/*
 * Exposes the exam entry layout's start button and top bar as typed fields, and holds the
 * ExamEnterItem that the layout displays. Callers set the item through setItem. The subclass
 * implements setItem to store the item in mItem and schedule a rebind; getItem reads that field
 * back. The static inflate and bind overloads all resolve to ViewDataBinding with
 * R.layout.activity_exam_enter. Those without a component use DataBindingUtil's default.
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
import oblavio.com.education.model.ExamEnterItem;

/**
 * Base binding type for activity_exam_enter (the layout was missing): the start button, the title
 * bar and the paper overview shown (variable item, BR.item).
 */
public abstract class ActivityExamEnterBinding extends ViewDataBinding {
  @NonNull
  public final com.flyco.roundview.RoundTextView mStart;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * Written only through setItem. Null is allowed, and then the subclass writes none of the item's
   * values.
   */
  @Bindable
  protected ExamEnterItem mItem;

  protected ActivityExamEnterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.flyco.roundview.RoundTextView mStart, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mStart = mStart;
    this.topbar = topbar;
  }

  /**
   * Implementations store the item and request a rebind. Assigning mItem directly would not
   * refresh the views.
   */
  public abstract void setItem(@Nullable ExamEnterItem item);

  @Nullable
  public ExamEnterItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityExamEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation. The three-argument overload above lands here with the default
   * component.
   */
  @NonNull
  public static ActivityExamEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExamEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached from any parent, so the root gets no parent layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_exam_enter, null, false, component);
  }

  public static ActivityExamEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an existing view tree inflated from activity_exam_enter. The cast assumes that the
   * binding returned for that id is this type.
   */
  public static ActivityExamEnterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamEnterBinding)bind(component, view, R.layout.activity_exam_enter);
  }
}
