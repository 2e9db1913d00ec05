/*
 * Declares typed handles to the study posting layout and the static calls that inflate or bind it.
 * The handles cover an AppBarLayout with a CollapsingToolbarLayout, a Toolbar and a QMUITopBar, a
 * RefreshCustomerLayout, two LinearLayouts, a TextView, a RoundTextView and headLayout, the nested
 * binding of an included layout. Overloads without a component look up DataBindingUtil's default
 * and forward. Every inflate ends in ViewDataBinding.inflateInternal and every bind in
 * ViewDataBinding.bind, both with R.layout.activity_study_posting, and the result is cast to this
 * type. The protected constructor stores the located views in final fields.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.github.refresh.RefreshCustomerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityStudyPostingBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the included head layout's own binding, not a View. Views inside the head are reached
   * through its fields.
   */
  @NonNull
  public final ActivityStudyPostingHeadBinding headLayout;

  @NonNull
  public final AppBarLayout mAppbarLayout;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final TextView mHolderInput;

  @NonNull
  public final RoundTextView mHolderReply;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final LinearLayout mReplyHolderLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Views arrive in parameter order and are stored as given, so a caller must keep that order.
   * _localFieldCount goes to the base class, which sizes its observed-field list from it.
   */
  protected ActivityStudyPostingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout,
      ActivityStudyPostingHeadBinding headLayout, AppBarLayout mAppbarLayout,
      LinearLayout mContain, TextView mHolderInput, RoundTextView mHolderReply,
      RefreshCustomerLayout mRefreshLayout, LinearLayout mReplyHolderLayout, Toolbar mToolbar,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.headLayout = headLayout;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mHolderInput = mHolderInput;
    this.mHolderReply = mHolderReply;
    this.mRefreshLayout = mRefreshLayout;
    this.mReplyHolderLayout = mReplyHolderLayout;
    this.mToolbar = mToolbar;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityStudyPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which stays null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the returned root is
    // not added to it.
    return ViewDataBinding.<ActivityStudyPostingBinding>inflateInternal(inflater, R.layout.activity_study_posting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyPostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityStudyPostingBinding>inflateInternal(inflater, R.layout.activity_study_posting, null, false, component);
  }

  public static ActivityStudyPostingBinding bind(@NonNull View view) {
    // Fetches the default component, matching what the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyPostingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_study_posting tree, since the base bind looks up
    // this layout id and the result is cast to this type.
    return (ActivityStudyPostingBinding)bind(component, view, R.layout.activity_study_posting);
  }
}
