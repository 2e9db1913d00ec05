/*
 * Gives typed access to the three RoundTextView labels and the RefreshCustomerLayout of
 * fragment_study_comment. Entry points without a component look up DataBindingUtil's default
 * component and pass it to their deprecated counterparts, which ask ViewDataBinding to inflate or
 * bind R.layout.fragment_study_comment. The views then stay reachable through the final fields for
 * as long as the binding is held.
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
import com.github.refresh.RefreshCustomerLayout;

import oblavio.com.education.R;

public abstract class FragmentStudyCommentBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView mCommucationTv;

  @NonNull
  public final RoundTextView mDiscussTv;

  @NonNull
  public final RoundTextView mQuestionTv;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  /**
   * The three RoundTextView arguments share one type, so only their order, mCommucationTv then
   * mDiscussTv then mQuestionTv, keeps each view in its own field.
   */
  protected FragmentStudyCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView mCommucationTv, RoundTextView mDiscussTv,
      RoundTextView mQuestionTv, RefreshCustomerLayout mRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mCommucationTv = mCommucationTv;
    this.mDiscussTv = mDiscussTv;
    this.mQuestionTv = mQuestionTv;
    this.mRefreshLayout = mRefreshLayout;
  }

  @NonNull
  public static FragmentStudyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters to the inflated view and the
    // caller attaches it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudyCommentBinding>inflateInternal(inflater, R.layout.fragment_study_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Reached from the single-argument inflate with the default component; the result has no
    // parent.
    return ViewDataBinding.<FragmentStudyCommentBinding>inflateInternal(inflater, R.layout.fragment_study_comment, null, false, component);
  }

  public static FragmentStudyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_study_comment.
    return (FragmentStudyCommentBinding)bind(component, view, R.layout.fragment_study_comment);
  }
}
