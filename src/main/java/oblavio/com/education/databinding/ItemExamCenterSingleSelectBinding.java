/*
 * Wraps the item_exam_center_single_select layout, exposing its rich-text views, attachment
 * TextView, flag, score TextView and content area as final fields. It also holds one bindable
 * StudyExamCenterItem.Single in mItem. Callers obtain an instance through the static factories and
 * then call setItem. The subclass stores the item, marks it dirty and, on the next rebind pass,
 * writes its scores, teacher comment and analysis-mode colours and visibility into the views.
 * getItem reads the stored field only, so it returns whatever the last setItem passed, or null
 * before any call.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import oblavio.com.education.R;
import oblavio.com.education.model.StudyExamCenterItem;
import oblavio.com.education.utils.exam.ExamCenterRichView;

public abstract class ItemExamCenterSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final ExamCenterRichView answerAnalytics;

  @NonNull
  public final TextView checkAttachments;

  @NonNull
  public final ExamCenterRichView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SuperTextView flag;

  @NonNull
  public final ExamCenterRichView rightAnswer;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final ExamCenterRichView youAnswer;

  @Bindable
  protected StudyExamCenterItem.Single mItem;

  /**
   * Parameters come in alphabetical order of field name, and the subclass passes the views from
   * its bindings array in exactly this order. Reordering either side would place the wrong view,
   * or fail a cast.
   */
  protected ItemExamCenterSingleSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamCenterRichView answerAnalytics, TextView checkAttachments,
      ExamCenterRichView content, LinearLayout contentLayout, SuperTextView flag,
      ExamCenterRichView rightAnswer, TextView totalScore, ExamCenterRichView youAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerAnalytics = answerAnalytics;
    this.checkAttachments = checkAttachments;
    this.content = content;
    this.contentLayout = contentLayout;
    this.flag = flag;
    this.rightAnswer = rightAnswer;
    this.totalScore = totalScore;
    this.youAnswer = youAnswer;
  }

  /**
   * Abstract because assigning the field alone would not refresh the views. The implementation
   * also sets a dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable StudyExamCenterItem.Single mItem);

  @Nullable
  public StudyExamCenterItem.Single getItem() {
    return mItem;
  }

  @NonNull
  public static ItemExamCenterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_single_select, root, attachToRoot, component);
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects item_exam_center_single_select, so the returned object is that
    // layout's binding subclass, which implements setItem.
    return ViewDataBinding.<ItemExamCenterSingleSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_single_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamCenterSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_single_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no layout params until the caller adds it somewhere.
    return ViewDataBinding.<ItemExamCenterSingleSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_single_select, null, false, component);
  }

  public static ItemExamCenterSingleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExamCenterSingleSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The explicit layout id makes the lookup build this layout's binding for an existing view,
    // and the cast narrows the general result to this type.
    return (ItemExamCenterSingleSelectBinding)bind(component, view, R.layout.item_exam_center_single_select);
  }
}
