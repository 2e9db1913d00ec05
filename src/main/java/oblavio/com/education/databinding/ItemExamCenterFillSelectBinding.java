/*
 * Declares the binding for a fill-in exam question card. Public fields expose the rich-text views
 * for the question, the learner's answer, the correct answer and the analysis, along with the
 * score, attachments and flag views. The bindable item holds the question model; its scores,
 * teacher comment and analysis flag drive the display. Subclasses set the item through setItem,
 * and the static inflate and bind methods build views from the matching layout or attach to
 * existing ones.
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

public abstract class ItemExamCenterFillSelectBinding extends ViewDataBinding {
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
   * Bindable backing field for the question; it is changed only through the subclass's setItem, so
   * a rebind gets scheduled.
   */
  @Bindable
  protected StudyExamCenterItem.Fill mItem;

  protected ItemExamCenterFillSelectBinding(Object _bindingComponent, View _root,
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
   * The implementation stores the item, marks it dirty and requests a rebind. Null is accepted and
   * renders as empty scores and an empty comment.
   */
  public abstract void setItem(@Nullable StudyExamCenterItem.Fill item);

  @Nullable
  public StudyExamCenterItem.Fill getItem() {
    // Returns the last value given to setItem, or null before any call.
    return mItem;
  }

  @NonNull
  public static ItemExamCenterFillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterFillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the fill-select layout into root; with attachToRoot false, the caller adds the
    // returned root view later.
    return ViewDataBinding.<ItemExamCenterFillSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_fill_select, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemExamCenterFillSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterFillSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemExamCenterFillSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_fill_select, null, false, bindingComponent);
  }

  public static ItemExamCenterFillSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamCenterFillSelectBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must have been inflated from this layout for the cast to hold.
    return (ItemExamCenterFillSelectBinding)bind(bindingComponent, view, R.layout.item_exam_center_fill_select);
  }
}
