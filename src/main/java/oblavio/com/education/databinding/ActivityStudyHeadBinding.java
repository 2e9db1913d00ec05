/*
 * Exposes the ten views of the activity_study_head layout as final fields. They include the app's
 * IjkVideoView, four TextViews, a RoundTextView, a FrameLayout, an ImageView, a LinearLayout and a
 * plain View. The static inflate overloads build the hierarchy, and the bind overloads attach to
 * one that already exists. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * ViewDataBinding with the activity_study_head layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;
import oblavio.com.education.utils.player.IjkVideoView;

public abstract class ActivityStudyHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final RoundTextView mBuyCourse;

  @NonNull
  public final FrameLayout mBuyLayout;

  @NonNull
  public final ImageView mBuyLayoutCover;

  @NonNull
  public final IjkVideoView mIjkPlayer;

  @NonNull
  public final TextView mNewPrice;

  @NonNull
  public final TextView mOriginPrice;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mTitleLayoutLine;

  @NonNull
  public final TextView mTvSubTitle;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Ten views arrive by position and four of them are TextView, so argument order alone decides
   * which text field receives which view. A swapped pair compiles without error.
   */
  protected ActivityStudyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutHead, RoundTextView mBuyCourse, FrameLayout mBuyLayout,
      ImageView mBuyLayoutCover, IjkVideoView mIjkPlayer, TextView mNewPrice,
      TextView mOriginPrice, View mTitleLayoutLine, TextView mTvSubTitle, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHead = layoutHead;
    this.mBuyCourse = mBuyCourse;
    this.mBuyLayout = mBuyLayout;
    this.mBuyLayoutCover = mBuyLayoutCover;
    this.mIjkPlayer = mIjkPlayer;
    this.mNewPrice = mNewPrice;
    this.mOriginPrice = mOriginPrice;
    this.mTitleLayoutLine = mTitleLayoutLine;
    this.mTvSubTitle = mTvSubTitle;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  public static ActivityStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyHeadBinding>inflateInternal(inflater, R.layout.activity_study_head, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, leaving the root detached. It must be added to a
    // container before any of these views, including the video view, is displayed.
    return ViewDataBinding.<ActivityStudyHeadBinding>inflateInternal(inflater, R.layout.activity_study_head, null, false, component);
  }

  public static ActivityStudyHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudyHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException when the view's existing binding is of a different binding
    // class.
    return (ActivityStudyHeadBinding)bind(component, view, R.layout.activity_study_head);
  }
}
