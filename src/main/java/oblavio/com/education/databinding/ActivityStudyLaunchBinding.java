/*
 * Declares typed handles to the study launch layout. One of them, mHeadView, is the nested binding
 * of an included layout rather than a View. The class also holds the static calls that inflate or
 * bind this layout. Overloads without a component fetch DataBindingUtil's default one and forward.
 * All inflate paths reach ViewDataBinding.inflateInternal with R.layout.activity_study_launch, and
 * both bind paths reach ViewDataBinding.bind with the same id, casting the result to this type.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.refresh.RefreshCustomerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityStudyLaunchBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppBarLayout mAppbarLayout;

  @NonNull
  public final RelativeLayout mContain;

  /**
   * Holds the included layout's own binding, so views inside the head are reached through
   * mHeadView's fields rather than fields here.
   */
  @NonNull
  public final ActivityStudyRequestHeadBinding mHeadView;

  @NonNull
  public final RefreshCustomerLayout mQuestionRefreshLayout;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Stores the views a subclass found, in parameter order. _localFieldCount is passed to the base
   * class, which sizes its observed-field list from it.
   */
  protected ActivityStudyLaunchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout,
      AppBarLayout mAppbarLayout, RelativeLayout mContain, ActivityStudyRequestHeadBinding mHeadView,
      RefreshCustomerLayout mQuestionRefreshLayout, Toolbar mToolbar, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mHeadView = mHeadView;
    this.mQuestionRefreshLayout = mQuestionRefreshLayout;
    this.mToolbar = mToolbar;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityStudyLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityStudyLaunchBinding>inflateInternal(inflater, R.layout.activity_study_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityStudyLaunchBinding>inflateInternal(inflater, R.layout.activity_study_launch, null, false, component);
  }

  public static ActivityStudyLaunchBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // Only the root view of an activity_study_launch tree yields this type, because the result of
    // the base bind is cast to it.
    return (ActivityStudyLaunchBinding)bind(component, view, R.layout.activity_study_launch);
  }
}
