/*
 * Holds typed references to the nine id-bearing views of activity_feedback and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate variant ends in ViewDataBinding.inflateInternal and each bind variant in
 * ViewDataBinding.bind, both with R.layout.activity_feedback, so the object returned is the
 * concrete binding the data binding mapper builds for that id. Callers read the public final
 * fields after creation, and nothing in this class writes to the views.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_feedback: the views ActivityFeedbackBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView linkQq;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.EditText mContentInput;

  @NonNull
  public final android.widget.LinearLayout mCourseDialog;

  @NonNull
  public final android.widget.EditText mTitleInput;

  @NonNull
  public final android.widget.ImageView mTopArrow;

  @NonNull
  public final android.widget.TextView mTopTitle;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  @NonNull
  public final android.widget.TextView tvRemain;

  /**
   * Each view is kept exactly as passed, with no null check. The parameter order must line up with
   * the order in which the subclass casts its bindings array: two EditTexts and three TextViews
   * share types here, so swapping two of them would still compile but wire up the wrong view.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView linkQq, android.widget.LinearLayout mContain, android.widget.EditText mContentInput, android.widget.LinearLayout mCourseDialog, android.widget.EditText mTitleInput, android.widget.ImageView mTopArrow, android.widget.TextView mTopTitle, com.qmuiteam.qmui.widget.QMUITopBar topbar, android.widget.TextView tvRemain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkQq = linkQq;
    this.mContain = mContain;
    this.mContentInput = mContentInput;
    this.mCourseDialog = mCourseDialog;
    this.mTitleInput = mTitleInput;
    this.mTopArrow = mTopArrow;
    this.mTopTitle = mTopTitle;
    this.topbar = topbar;
    this.tvRemain = tvRemain;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only supplies DataBindingUtil's default component and then defers to the
    // four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, so root must then be
    // non-null. When it is false, root only contributes layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent view, so the caller is responsible for adding the
    // returned root to a window or container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to create. The cast only succeeds if the
    // view was inflated from activity_feedback.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
