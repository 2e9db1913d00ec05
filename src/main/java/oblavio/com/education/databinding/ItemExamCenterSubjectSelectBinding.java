/*
 * Wraps the item_exam_center_subject_select layout. Besides the rich-text views, attachment
 * TextView, flag, content area and score TextView, it exposes an EditText, a RecyclerView and a
 * RoundLinearLayout. It holds one bindable StudyExamCenterItem.Subject in mItem. The short inflate
 * and bind overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads
 * taking a component. Those pass this layout's id to ViewDataBinding, whose returned subclass sets
 * every field through the protected constructor and implements setItem. Callers obtain an instance
 * from a factory, read the view fields directly and hand over the item through setItem, and
 * getItem returns the stored value.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.StudyExamCenterItem;
import oblavio.com.education.utils.exam.ExamCenterRichView;

public abstract class ItemExamCenterSubjectSelectBinding extends ViewDataBinding {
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
  public final RoundLinearLayout mAddImageForSubject;

  @NonNull
  public final EditText mContentInput;

  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final ExamCenterRichView rightAnswer;

  @NonNull
  public final TextView totalScore;

  @NonNull
  public final ExamCenterRichView youAnswer;

  @Bindable
  protected StudyExamCenterItem.Subject mItem;

  /**
   * Parameters follow alphabetical field-name order, with the m-prefixed views falling between
   * flag and rightAnswer. Any subclass must pass its views in this exact order.
   */
  protected ItemExamCenterSubjectSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamCenterRichView answerAnalytics, TextView checkAttachments,
      ExamCenterRichView content, LinearLayout contentLayout, SuperTextView flag,
      RoundLinearLayout mAddImageForSubject, EditText mContentInput, RecyclerView mRecycleView,
      ExamCenterRichView rightAnswer, TextView totalScore, ExamCenterRichView youAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerAnalytics = answerAnalytics;
    this.checkAttachments = checkAttachments;
    this.content = content;
    this.contentLayout = contentLayout;
    this.flag = flag;
    this.mAddImageForSubject = mAddImageForSubject;
    this.mContentInput = mContentInput;
    this.mRecycleView = mRecycleView;
    this.rightAnswer = rightAnswer;
    this.totalScore = totalScore;
    this.youAnswer = youAnswer;
  }

  /**
   * Abstract so the implementation can mark the item dirty and schedule a rebind along with
   * storing it. Assigning mItem alone would leave the views stale.
   */
  public abstract void setItem(@Nullable StudyExamCenterItem.Subject mItem);

  /**
   * Returns the last value given to setItem without copying it. It is null until the first call,
   * or after setItem(null).
   */
  @Nullable
  public StudyExamCenterItem.Subject getItem() {
    return mItem;
  }

  @NonNull
  public static ItemExamCenterSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the view to root immediately,
    // while false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_subject_select, root, attachToRoot, component);
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's id. The generic argument only fixes the declared
    // return type.
    return ViewDataBinding.<ItemExamCenterSubjectSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_subject_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamCenterSubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_subject_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot false, so the inflated view stays detached and without parent
    // layout params until the caller adds it.
    return ViewDataBinding.<ItemExamCenterSubjectSelectBinding>inflateInternal(inflater, R.layout.item_exam_center_subject_select, null, false, component);
  }

  public static ItemExamCenterSubjectSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExamCenterSubjectSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The explicit layout id ties the lookup to item_exam_center_subject_select for a view
    // inflated elsewhere, and the cast narrows the general result to this type.
    return (ItemExamCenterSubjectSelectBinding)bind(component, view, R.layout.item_exam_center_subject_select);
  }
}
