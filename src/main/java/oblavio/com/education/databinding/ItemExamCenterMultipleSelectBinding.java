/*
 * Declares the binding for a multiple-choice exam question card. Public fields give the question,
 * learner answer, correct answer and analysis rich-text views, along with the score, attachments
 * and flag views. The bindable item carries the question model; its scores, teacher comment and
 * analysis flag drive what is shown. Subclasses take the item through setItem, and the static
 * inflate and bind methods build views from the matching layout or attach to existing ones.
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

public abstract class ItemExamCenterMultipleSelectBinding extends ViewDataBinding {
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

  /**
   * Holds the bound question; it is changed only through setItem, so a rebind is queued with each
   * change.
   */
  @Bindable
  protected StudyExamCenterItem.Multiple mItem;

  /**
   * Every view argument arrives already cast by the subclass from its mapped slots.
   */
  protected ItemExamCenterMultipleSelectBinding(Object _bindingComponent, View _root,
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
   * Accepts null; the concrete class then reads no model fields and keeps analysis mode off.
   */
  public abstract void setItem(@Nullable StudyExamCenterItem.Multiple item);

  @Nullable
  public StudyExamCenterItem.Multiple getItem() {
    // Null until setItem has been called.
    return mItem;
  }

  @NonNull
  public static ItemExamCenterMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemExamCenterMultipleSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_multiple_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemExamCenterMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Built with no parent and attachToRoot false, so the caller places the returned root into a
    // container.
    return ViewDataBinding.<ItemExamCenterMultipleSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_multiple_select, null, false, bindingComponent);
  }

  public static ItemExamCenterMultipleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamCenterMultipleSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Requires a view inflated from this layout, since the result is cast to this type.
    return (ItemExamCenterMultipleSelectBinding)bind(bindingComponent, view, R.layout.item_exam_center_multiple_select);
  }
}
