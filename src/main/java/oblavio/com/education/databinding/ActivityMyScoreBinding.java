/*
 * Gives typed access to the views of the activity_my_score layout. Those views are a collapsing
 * app bar with a toolbar and top bar, a tab strip, a pager, a header text view, an animation view
 * and a nested score-head binding. Callers get an instance from an inflate overload or wrap an
 * already inflated view with bind, and each path ends in ViewDataBinding. The concrete subclass
 * fills the final fields once in its constructor, so references read from them stay valid for the
 * life of the binding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import oblavio.com.education.R;

public abstract class ActivityMyScoreBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottery;

  @NonNull
  public final AppBarLayout mAppbarLayout;

  @NonNull
  public final CoordinatorLayout mContain;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final QMUITabSegment mTab;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Holds the binding of the included score-head layout rather than a plain view, so the views
   * inside it are reached through this object.
   */
  @NonNull
  public final ItemMyScoreHeadBinding scoreHead;

  @NonNull
  public final QMUITopBar topbar;

  protected ActivityMyScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbarLayout, TextView header,
      LottieAnimationView lottery, AppBarLayout mAppbarLayout, CoordinatorLayout mContain,
      ViewPager mPager, QMUITabSegment mTab, Toolbar mToolbar, ItemMyScoreHeadBinding scoreHead,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.header = header;
    this.lottery = lottery;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mPager = mPager;
    this.mTab = mTab;
    this.mToolbar = mToolbar;
    this.scoreHead = scoreHead;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, which may be null, and defers to the four-argument overload
    // so every inflate path ends in the same call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout parameters, and a null root is allowed.
    return ViewDataBinding.<ActivityMyScoreBinding>inflateInternal(inflater, R.layout.activity_my_score, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityMyScoreBinding>inflateInternal(inflater, R.layout.activity_my_score, null, false, component);
  }

  public static ActivityMyScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_my_score tree, since bind resolves
    // the layout by this id.
    return (ActivityMyScoreBinding)bind(component, view, R.layout.activity_my_score);
  }
}
