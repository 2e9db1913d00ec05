/*
 * Gives typed access to the activity_study layout. Besides plain views (app bar, collapsing
 * toolbar, toolbar, top bar, tab segment, pager, refresh layout, Lottie view and the root
 * RelativeLayout), it exposes four nested bindings, ad, ad2, fab and studyHead, whose own fields
 * reach into their sub-layouts. The static inflate and bind factories pass R.layout.activity_study
 * to ViewDataBinding. ActivityStudyBindingImpl then builds the nested bindings and supplies
 * everything to the protected constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import oblavio.com.education.R;

public abstract class ActivityStudyBinding extends ViewDataBinding {
  /**
   * A binding, not a view: ActivityStudyBindingImpl fills it by calling
   * PlayerVideoNormalAdBinding.bind on the view in slot 2, and fills ad2 the same way from slot 3.
   */
  @NonNull
  public final PlayerVideoNormalAdBinding ad;

  @NonNull
  public final PlayerVideoNormalAd2Binding ad2;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * fab and studyHead come from included layouts that mapBindings binds itself, so they reach the
   * constructor already built.
   */
  @NonNull
  public final LayoutStudyFabBinding fab;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final AppBarLayout mAppbarLayout;

  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final QMUITabSegment mTab;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ActivityStudyHeadBinding studyHead;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * _localFieldCount counts observed fields; ActivityStudyBindingImpl passes 2, one each for fab
   * and studyHead.
   */
  protected ActivityStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerVideoNormalAdBinding ad, PlayerVideoNormalAd2Binding ad2,
      CollapsingToolbarLayout collapsingToolbarLayout, LayoutStudyFabBinding fab,
      LottieAnimationView lav, AppBarLayout mAppbarLayout, RelativeLayout mContain,
      ViewPager mPager, SmartRefreshLayout mRefreshLayout, QMUITabSegment mTab, Toolbar mToolbar,
      ActivityStudyHeadBinding studyHead, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
    this.ad2 = ad2;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fab = fab;
    this.lav = lav;
    this.mAppbarLayout = mAppbarLayout;
    this.mContain = mContain;
    this.mPager = mPager;
    this.mRefreshLayout = mRefreshLayout;
    this.mTab = mTab;
    this.mToolbar = mToolbar;
    this.studyHead = studyHead;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view is returned detached.
    return ViewDataBinding.<ActivityStudyBinding>inflateInternal(inflater, R.layout.activity_study, null, false, component);
  }

  public static ActivityStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_study, since bind finds the
    // binding by that layout id.
    return (ActivityStudyBinding)bind(component, view, R.layout.activity_study);
  }
}
