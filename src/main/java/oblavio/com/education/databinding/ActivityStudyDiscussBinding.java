/*
 * Declares the typed view handles for the study discussion layout and the static calls that
 * inflate it or bind it to an existing view. The inflate and bind overloads that take no component
 * fetch DataBindingUtil's default component and forward to the overload that takes one. Every
 * inflate path ends in ViewDataBinding.inflateInternal and every bind path in
 * ViewDataBinding.bind, both with R.layout.activity_study_discuss, and the result is cast to this
 * type. The protected constructor stores the located views in final fields that callers read
 * directly.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.github.refresh.RefreshCustomerLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityStudyDiscussBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout choiceLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RoundTextView mFineTv;

  @NonNull
  public final RoundTextView mMyTv;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final RoundTextView mTeacherTv;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final View viewLine;

  /**
   * Receives views already found in the inflated tree and stores them in parameter order, so a
   * caller must pass them in exactly this order. _localFieldCount goes straight to the base class,
   * which uses it to size its list of observed fields.
   */
  protected ActivityStudyDiscussBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout choiceLayout, FloatingActionButton fab,
      RoundTextView mFineTv, RoundTextView mMyTv, RefreshCustomerLayout mRefreshLayout,
      RoundTextView mTeacherTv, QMUITopBar topbar, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceLayout = choiceLayout;
    this.fab = fab;
    this.mFineTv = mFineTv;
    this.mMyTv = mMyTv;
    this.mRefreshLayout = mRefreshLayout;
    this.mTeacherTv = mTeacherTv;
    this.topbar = topbar;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityStudyDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which stays null until one is set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<ActivityStudyDiscussBinding>inflateInternal(inflater, R.layout.activity_study_discuss, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root view, for
    // example with setContentView.
    return ViewDataBinding.<ActivityStudyDiscussBinding>inflateInternal(inflater, R.layout.activity_study_discuss, null, false, component);
  }

  public static ActivityStudyDiscussBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyDiscussBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_study_discuss tree, because the base bind looks the
    // layout up by this id and the result is cast to this type.
    return (ActivityStudyDiscussBinding)bind(component, view, R.layout.activity_study_discuss);
  }
}
