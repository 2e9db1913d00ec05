/*
 * Gives typed access to the four views of activity_my_score_coefficient: the root linear layout, a
 * refresh layout, a score text view and a top bar. Instances come from an inflate overload or from
 * bind on an existing root view. The concrete subclass fills the final fields once.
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

import com.github.refresh.RefreshCustomerLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityMyScoreCoefficientBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Only stores the views the subclass located; the parent keeps the root and the local field
   * count.
   */
  protected ActivityMyScoreCoefficientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContain, RefreshCustomerLayout mRefreshLayout,
      TextView myScore, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mRefreshLayout = mRefreshLayout;
    this.myScore = myScore;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityMyScoreCoefficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component and funnels into the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreCoefficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends its layout parameters; with true, the
    // tree is added to it.
    return ViewDataBinding.<ActivityMyScoreCoefficientBinding>inflateInternal(inflater, R.layout.activity_my_score_coefficient, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyScoreCoefficientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyScoreCoefficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller places the returned root view.
    return ViewDataBinding.<ActivityMyScoreCoefficientBinding>inflateInternal(inflater, R.layout.activity_my_score_coefficient, null, false, component);
  }

  public static ActivityMyScoreCoefficientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyScoreCoefficientBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only when view is the root of this layout.
    return (ActivityMyScoreCoefficientBinding)bind(component, view, R.layout.activity_my_score_coefficient);
  }
}
