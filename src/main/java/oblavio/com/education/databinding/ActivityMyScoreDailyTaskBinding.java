/*
 * Gives typed access to the views of activity_my_score_daily_task and holds one bindable
 * MyScoreStudyTaskItem. The views include a top bar and a refresh layout around a scroll view.
 * They also include score and detail text, three task rows each with an icon and a rounded label,
 * and two flexbox containers. Instances come from an inflate overload or from bind on an existing
 * root view. The concrete subclass fills every final field once and implements setItem, while
 * getItem reads the shared mItem field.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.MyScoreStudyTaskItem;

public abstract class ActivityMyScoreDailyTaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout everySign;

  @NonNull
  public final ImageView everySignIv;

  @NonNull
  public final RoundTextView everySignTv;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final LinearLayout followPublic;

  @NonNull
  public final RoundTextView followTv;

  @NonNull
  public final TextView goStudy;

  @NonNull
  public final LinearLayout inviteFriend;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout otherTaskLayout;

  @NonNull
  public final ConstraintLayout pointDetail;

  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final FlexboxLayout studyTaskLayout;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView time;

  @NonNull
  public final QMUITopBar topbar;

  @NonNull
  public final RoundTextView visitTv;

  /**
   * Written only by the subclass's setItem and read by getItem; null until set.
   */
  @Bindable
  protected MyScoreStudyTaskItem mItem;

  /**
   * Arguments arrive in the same order as the fields, so a layout change must update this
   * parameter list and the subclass casts together.
   */
  protected ActivityMyScoreDailyTaskBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, TextView count, LinearLayout everySign,
      ImageView everySignIv, RoundTextView everySignTv, ImageView followIv,
      LinearLayout followPublic, RoundTextView followTv, TextView goStudy,
      LinearLayout inviteFriend, LinearLayout mContain, SmartRefreshLayout mRefreshLayout,
      TextView myScore, TextView name, FlexboxLayout otherTaskLayout, ConstraintLayout pointDetail,
      FrameLayout refreshLayout, FlexboxLayout studyTaskLayout, ScrollView sv, TextView time,
      QMUITopBar topbar, RoundTextView visitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.count = count;
    this.everySign = everySign;
    this.everySignIv = everySignIv;
    this.everySignTv = everySignTv;
    this.followIv = followIv;
    this.followPublic = followPublic;
    this.followTv = followTv;
    this.goStudy = goStudy;
    this.inviteFriend = inviteFriend;
    this.mContain = mContain;
    this.mRefreshLayout = mRefreshLayout;
    this.myScore = myScore;
    this.name = name;
    this.otherTaskLayout = otherTaskLayout;
    this.pointDetail = pointDetail;
    this.refreshLayout = refreshLayout;
    this.studyTaskLayout = studyTaskLayout;
    this.sv = sv;
    this.time = time;
    this.topbar = topbar;
    this.visitTv = visitTv;
  }

  /**
   * Implemented by the concrete subclass; this class only declares it.
   */
  public abstract void setItem(@Nullable MyScoreStudyTaskItem item);

  @Nullable
  public MyScoreStudyTaskItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityMyScoreDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component and delegates, so every inflate path ends in the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; a null root is allowed, and
    // then nothing is attached.
    return ViewDataBinding.<ActivityMyScoreDailyTaskBinding>inflateInternal(inflater, R.layout.activity_my_score_daily_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScoreDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the root view.
    return ViewDataBinding.<ActivityMyScoreDailyTaskBinding>inflateInternal(inflater, R.layout.activity_my_score_daily_task, null, false, component);
  }

  public static ActivityMyScoreDailyTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScoreDailyTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_my_score_daily_task tree.
    return (ActivityMyScoreDailyTaskBinding)bind(component, view, R.layout.activity_my_score_daily_task);
  }
}
