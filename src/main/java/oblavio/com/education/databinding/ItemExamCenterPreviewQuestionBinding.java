/*
 * Wraps the item_exam_center_preview_question layout, whose only exposed view is a RoundTextView,
 * and supplies static inflate and bind factories for it. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the component-taking overloads. Those hand
 * this layout's id to ViewDataBinding, which returns the matching subclass, and that subclass
 * assigns rtv through the protected constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public abstract class ItemExamCenterPreviewQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView rtv;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes 0
   * because the layout observes nothing.
   */
  protected ItemExamCenterPreviewQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView rtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtv = rtv;
  }

  @NonNull
  public static ItemExamCenterPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_preview_question, root, attachToRoot, component);
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id. The generic type argument only fixes the return
    // type, so the result must come from this layout.
    return ViewDataBinding.<ItemExamCenterPreviewQuestionBinding>inflateInternal(inflater, R.layout.item_exam_center_preview_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamCenterPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_preview_question, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the returned view has no parent until the caller
    // adds it.
    return ViewDataBinding.<ItemExamCenterPreviewQuestionBinding>inflateInternal(inflater, R.layout.item_exam_center_preview_question, null, false, component);
  }

  public static ItemExamCenterPreviewQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExamCenterPreviewQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id ties the lookup to item_exam_center_preview_question, and the cast
    // narrows the general result to this binding type.
    return (ItemExamCenterPreviewQuestionBinding)bind(component, view, R.layout.item_exam_center_preview_question);
  }
}
