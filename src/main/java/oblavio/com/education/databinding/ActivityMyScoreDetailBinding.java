/*
 * Gives typed access to five views of activity_my_score_detail: the root linear layout, a tab
 * strip, a pager, a score text view and a top bar. Instances come from an inflate overload or from
 * bind on an existing root view. The concrete subclass locates the views and fills the final
 * fields once.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import oblavio.com.education.R;

public abstract class ActivityMyScoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final QMUITabSegment mTab;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Only stores the views; the parent keeps the root and the observed-field count.
   */
  protected ActivityMyScoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContain, ViewPager mPager, QMUITabSegment mTab, TextView myScore,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mPager = mPager;
    this.mTab = mTab;
    this.myScore = myScore;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityMyScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, which may be null, and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root, if any, is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityMyScoreDetailBinding>inflateInternal(inflater, R.layout.activity_my_score_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityMyScoreDetailBinding>inflateInternal(inflater, R.layout.activity_my_score_detail, null, false, component);
  }

  public static ActivityMyScoreDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScoreDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_my_score_detail tree.
    return (ActivityMyScoreDetailBinding)bind(component, view, R.layout.activity_my_score_detail);
  }
}
