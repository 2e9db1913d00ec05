/*
 * Holds typed references to the nineteen named views of item_my_score_head, a layout with no data
 * variables; callers inflate or bind it and then work with the views directly through these
 * fields. The views arrive as constructor arguments from the concrete subclass and never change
 * afterwards. The layout's root is kept by that subclass rather than here. Several fields use
 * custom or library view types, so code that touches them depends on those classes' own methods.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;
import oblavio.com.education.utils.view.NumberAnimTextView;
import oblavio.com.education.utils.view.forest.WaterFlake;

public abstract class ItemMyScoreHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgForeground;

  /**
   * Declared as WaterFlake, so the view under this id in the layout must be of that class, or the
   * cast in the subclass fails at runtime.
   */
  @NonNull
  public final WaterFlake energy;

  @NonNull
  public final FrameLayout energyLayout;

  @NonNull
  public final LinearLayout everySign;

  @NonNull
  public final ImageView everySignIv;

  @NonNull
  public final TextView factoryDetail;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final LinearLayout followPublic;

  @NonNull
  public final RoundTextView followTv;

  @NonNull
  public final LinearLayout inviteFriend;

  /**
   * mCoefficient and scoreDetail share the NumberAnimTextView type.
   */
  @NonNull
  public final NumberAnimTextView mCoefficient;

  @NonNull
  public final RoundTextView mSignLayout;

  @NonNull
  public final RoundTextView mVisitLayout;

  @NonNull
  public final NumberAnimTextView scoreDetail;

  @NonNull
  public final ConstraintLayout scoreLL;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View scoreLLLine;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView viewMore;

  /**
   * The argument order must match the subclass's casts slot by slot; views of the same type, such
   * as the three LinearLayouts, could be swapped without a compile error.
   */
  protected ItemMyScoreHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgForeground, WaterFlake energy, FrameLayout energyLayout, LinearLayout everySign,
      ImageView everySignIv, TextView factoryDetail, ImageView followIv,
      LinearLayout followPublic, RoundTextView followTv, LinearLayout inviteFriend,
      NumberAnimTextView mCoefficient, RoundTextView mSignLayout, RoundTextView mVisitLayout,
      NumberAnimTextView scoreDetail, ConstraintLayout scoreLL, View scoreLLLine,
      TextView scoreLabel, TextView t1, TextView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgForeground = bgForeground;
    this.energy = energy;
    this.energyLayout = energyLayout;
    this.everySign = everySign;
    this.everySignIv = everySignIv;
    this.factoryDetail = factoryDetail;
    this.followIv = followIv;
    this.followPublic = followPublic;
    this.followTv = followTv;
    this.inviteFriend = inviteFriend;
    this.mCoefficient = mCoefficient;
    this.mSignLayout = mSignLayout;
    this.mVisitLayout = mVisitLayout;
    this.scoreDetail = scoreDetail;
    this.scoreLL = scoreLL;
    this.scoreLLLine = scoreLLLine;
    this.scoreLabel = scoreLabel;
    this.t1 = t1;
    this.viewMore = viewMore;
  }

  @NonNull
  public static ItemMyScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides the layout params; when attachToRoot is true, the view is also added to it.
    return ViewDataBinding.<ItemMyScoreHeadBinding>inflateInternal(inflater, R.layout.item_my_score_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyScoreHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyScoreHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached to anything.
    return ViewDataBinding.<ItemMyScoreHeadBinding>inflateInternal(inflater, R.layout.item_my_score_head, null, false, component);
  }

  public static ItemMyScoreHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyScoreHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result; the view must come from item_my_score_head.
    return (ItemMyScoreHeadBinding)bind(component, view, R.layout.item_my_score_head);
  }
}
