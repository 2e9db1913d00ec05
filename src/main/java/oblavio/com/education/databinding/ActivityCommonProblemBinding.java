/*
 * Keeps typed references to the six views of the activity_common_problem layout: the root
 * LinearLayout, a QMUITopBar, a RoundLinearLayout, a title TextView with an arrow ImageView, and a
 * RefreshCustomerLayout. Static inflate methods create this tree from the layout resource. Static
 * bind methods wrap a tree that was inflated earlier. All of them delegate to ViewDataBinding,
 * which constructs the concrete subclass.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.github.refresh.RefreshCustomerLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityCommonProblemBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass takes it from binding slot 0.
   */
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final RoundLinearLayout mCourseDialog;

  @NonNull
  public final RefreshCustomerLayout mRefreshLayout;

  @NonNull
  public final ImageView mTopArrow;

  @NonNull
  public final TextView mTopTitle;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Parameters run alphabetically by field name, so a subclass must pass each view by name, not by
   * layout position. The final fields are assigned only here.
   */
  protected ActivityCommonProblemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mContain, RoundLinearLayout mCourseDialog,
      RefreshCustomerLayout mRefreshLayout, ImageView mTopArrow, TextView mTopTitle,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mCourseDialog = mCourseDialog;
    this.mRefreshLayout = mRefreshLayout;
    this.mTopArrow = mTopArrow;
    this.mTopTitle = mTopTitle;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, null unless set through DataBindingUtil, and forwards to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonProblemBinding>inflateInternal(inflater, R.layout.activity_common_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflate with no parent and attachToRoot false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonProblemBinding>inflateInternal(inflater, R.layout.activity_common_problem, null, false, component);
  }

  public static ActivityCommonProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from activity_common_problem, since the library picks the
    // binding by that layout id.
    return (ActivityCommonProblemBinding)bind(component, view, R.layout.activity_common_problem);
  }
}
